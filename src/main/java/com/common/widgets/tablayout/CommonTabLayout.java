/*
 * Treats each child as a tab and takes the current one from the children's selected state, which
 * callers set. dispatchDraw recolours the TextView titles, draws the children, then paints
 * dividers, an underline and the indicator over them, so each setter only stores a colour and
 * invalidates.
 */
package com.common.widgets.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

/**
 * Fixed tab bar: its child views are the tabs and the selected child is the current tab. Draws the
 * indicator under the current tab, an underline and dividers, and colours the titles.
 */
public class CommonTabLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor;
    private int underlineColor;
    private int dividerColor;
    private int textSelectColor;
    private int textUnselectColor;
    private final float lineHeight;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // 2 dp in pixels, for example 6 pixels at a density of 3; the indicator is this tall and
        // the underline half as tall.
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        // Colours missing from the XML fall back to these defaults.
        indicatorColor = a.getColor(R.styleable.CommonTabLayout_tl_indicator_color, Color.WHITE);
        underlineColor = a.getColor(R.styleable.CommonTabLayout_tl_underline_color, Color.TRANSPARENT);
        dividerColor = a.getColor(R.styleable.CommonTabLayout_tl_divider_color, Color.TRANSPARENT);
        textSelectColor = a.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.WHITE);
        textUnselectColor = a.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.GRAY);
        a.recycle();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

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
        for (int i = 0; i < count; i++) {
            View tab = getChildAt(i);
            // Titles are recoloured before the children draw, so they paint with the new colour in
            // this frame; children that are not TextViews keep their own colours.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(tab.isSelected() ? textSelectColor : textUnselectColor);
            }
        }
        super.dispatchDraw(canvas);
        paint.setColor(dividerColor);
        // A 2-pixel line centred on each tab's right edge over the middle half of the height; the
        // last tab gets none.
        for (int i = 0; i < count - 1; i++) {
            View tab = getChildAt(i);
            canvas.drawRect(tab.getRight() - 1, height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
        }
        paint.setColor(underlineColor);
        // Painted before the indicator so the indicator covers it under the current tab.
        canvas.drawRect(0, height - lineHeight / 2, getWidth(), height, paint);
        for (int i = 0; i < count; i++) {
            View tab = getChildAt(i);
            // Each selected child gets an indicator across its full width.
            if (tab.isSelected()) {
                paint.setColor(indicatorColor);
                canvas.drawRect(tab.getLeft(), height - lineHeight, tab.getRight(), height, paint);
            }
        }
    }
}
