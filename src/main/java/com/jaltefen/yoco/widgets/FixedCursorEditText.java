/*
 * Draws an EditText's hint right-aligned at the right padding edge. The constructor copies the XML
 * hint into a field and clears the built-in one. onDraw then paints the copy with its own Paint,
 * only while the text is empty and the hint is not, using the colour of the current hint colour
 * state.
 */
package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatEditText;

public class FixedCursorEditText extends SkinCompatEditText {

    private Paint hintPaint;
    private CharSequence hint;
    private int lastHintColor;

    public FixedCursorEditText(Context context) {
        this(context, null);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs, defStyleAttr);
    }

    private void initPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        hintPaint.setTextSize(getTextSize());
        hintPaint.setTextAlign(Paint.Align.RIGHT);
        hint = getHint();
        // Without clearing it, the platform would draw the hint a second time.
        setHint("");
        setHintTextColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!(TextUtils.isEmpty(hint) || !TextUtils.isEmpty(getText()))) {
            canvas.save();

            ColorStateList colors = this.getHintTextColors();
            if (colors != null) {
                int currentColor = colors.getColorForState(getDrawableState(), 0);
                if (currentColor != lastHintColor) {
                    lastHintColor = currentColor;
                    hintPaint.setColor(currentColor);
                }
            }

            Paint.FontMetricsInt metrics = hintPaint.getFontMetricsInt();
            // Centres the text box vertically. With height 100, top -30 and bottom 8, (100 - 8 -
            // 30) / 2 = 31, and 31 + 30 gives a baseline of 61.
            int y = ((getHeight() - metrics.bottom + metrics.top) / 2 - metrics.top);

            // Adding scrollX keeps the hint at the visible right edge when the canvas is scrolled
            // horizontally.
            canvas.drawText(hint, 0, hint.length(), getWidth() - getPaddingRight() + getScrollX(), y, hintPaint);

            canvas.restore();
        }
    }
}
