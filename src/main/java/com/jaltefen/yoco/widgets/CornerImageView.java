/*
 * Draws the image clipped to a rounded rectangle inside the padding. The corner radius is 4dp, or
 * half the shorter side after setCorner(true), so a square view shows a circle. The path and
 * rectangle are reused each frame, so onDraw allocates nothing.
 */
package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn with rounded corners, or as a circle after setCorner(true).
 */
public class CornerImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;
    private boolean circle;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, density 3 gives a 12px radius.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** true: the image is clipped to a circle */
    public void setCorner(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A 100x60 content area gives r 30 in circle mode, a pill shape rather than a circle.
        float r = circle ? Math.min(rect.width(), rect.height()) / 2f : radius;
        clipPath.reset();
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
        // Saving and restoring keeps the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
