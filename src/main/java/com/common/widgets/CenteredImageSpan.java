/*
 * ImageSpan that centres its drawable on the middle of the text's ascent-to-descent band rather
 * than resting it on the baseline. getSize widens the line's font metrics so a drawable taller
 * than the text still fits, and draw shifts the drawable by the same centre.
 */
package com.common.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the line of text (the "essence" badge before a title).
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = drawable.getBounds().height();
            // Example: ascent -30 and descent 10 give a height of 40 and a centre of -10; a 60 px
            // drawable then spans -40 to 20, so ascent becomes -40 and descent becomes 20.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, centerY - drawableHeight / 2);
            fm.descent = fm.bottom = Math.max(pfm.descent, centerY + drawableHeight / 2);
        }
        // The span is as wide as the drawable's right bound.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the text centre relative to the baseline y, and subtracting
        // half the drawable height gives the drawable's top. With the numbers above that is y - 10
        // - 30 = y - 40.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
