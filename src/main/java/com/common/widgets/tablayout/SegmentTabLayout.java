/*
 * Draws a segmented control around and over this layout's own children. dispatchDraw first paints
 * the bar fill and a filled rectangle behind every selected child, then recolours TextView
 * children by their selected flag. It then lets the children draw, and finally paints the dividers
 * and the rounded outline on top. Colours are read from styled attributes once in the constructor
 * and can be replaced by the setters, each of which invalidates. Selection is read from each
 * child's isSelected flag, so a change in selection appears only on the next redraw of this
 * layout.
 */
package com.common.widgets.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

/**
 * Segmented tab bar: a rounded bar with a stroke, its child views as the segments; the selected
 * child is filled with the indicator colour. Dividers separate the segments.
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * One paint serves every fill, divider and outline. dispatchDraw sets its style and colour
     * before each use, and it ends in STROKE style, so the next pass resets it to FILL first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Radius of 4dp and outline width of 1dp, converted to pixels once for the current display.
     */
    private final float corner;
    private final float stroke;
    private int indicatorColor;
    private int dividerColor;
    private int textSelectColor;
    private int textUnselectColor;
    private int barColor;
    private int barStrokeColor;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        // The indicator colour is the fallback for the divider, unselected text and outline
        // colours. Those fallbacks are resolved here only once, so setIndicatorColor later does
        // not change them.
        indicatorColor = a.getColor(R.styleable.SegmentTabLayout_tl_indicator_color, Color.parseColor("#222831"));
        dividerColor = a.getColor(R.styleable.SegmentTabLayout_tl_divider_color, indicatorColor);
        textSelectColor = a.getColor(R.styleable.SegmentTabLayout_tl_textSelectColor, Color.WHITE);
        textUnselectColor = a.getColor(R.styleable.SegmentTabLayout_tl_textUnselectColor, indicatorColor);
        barColor = a.getColor(R.styleable.SegmentTabLayout_tl_bar_color, Color.TRANSPARENT);
        barStrokeColor = a.getColor(R.styleable.SegmentTabLayout_tl_bar_stroke_color, indicatorColor);
        a.recycle();
    }

    /**
     * Changes only the fill under selected children; colours that defaulted to the indicator
     * colour keep the value they got at construction.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * The text colours reach the TextView children during the next dispatchDraw, which is why this
     * only invalidates.
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        invalidate();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        int count = getChildCount();
        // The bar rectangle is inset by half the stroke so the outline drawn on it later stays
        // inside the view; for example, a 1px stroke on a 200x40 view gives 0.5,0.5 to 199.5,39.5.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, height - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        canvas.drawRoundRect(rect, corner, corner, paint);
        for (int i = 0; i < count; i++) {
            View tab = getChildAt(i);
            if (tab.isSelected()) {
                paint.setColor(indicatorColor);
                canvas.drawRect(tab.getLeft(), 0, tab.getRight(), height, paint);
            }
            // Only TextView children are recoloured; any other kind of child is drawn as it is.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(tab.isSelected() ? textSelectColor : textUnselectColor);
            }
        }
        // Children draw after the fills so their content sits on the indicator, and before the
        // dividers and outline so those lie over the children.
        super.dispatchDraw(canvas);
        paint.setColor(dividerColor);
        // There is one divider at the right edge of each child except the last, centred on that
        // edge; three children give two dividers, and zero or one child gives none.
        for (int i = 0; i < count - 1; i++) {
            View tab = getChildAt(i);
            canvas.drawRect(tab.getRight() - stroke / 2, 0, tab.getRight() + stroke / 2, height, paint);
        }
        // The outline is drawn last, over the ends of the dividers and the edges of the fills.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(barStrokeColor);
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
