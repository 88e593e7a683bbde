// Stand-in for LWK ImagePicker's PhotoView (com.lwkandroid.imagepicker.widget.photoview): an ImageView
// that fits its photo, zooms by pinch or double tap (up to setMaximumScale), pans when zoomed and
// reports single taps to an OnPhotoTapListener.
package com.lwkandroid.imagepicker.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private float maxScale = 3f;
    private OnPhotoTapListener photoTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF rect = displayRect();
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > 1f) {
                    fitPhoto();
                } else {
                    // Double tap here only toggles between the fitted view and min(2.5, maxScale),
                    // unlike PhotoView, which steps through its minimum, medium and maximum scales
                    // and then returns to the minimum.
                    zoomBy(Math.min(2.5f, maxScale), e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * This stub keeps any value as given, unlike PhotoView, which throws IllegalArgumentException
     * unless the minimum, medium and maximum scales stay in ascending order.
     */
    public void setMaximumScale(float maximumScale) {
        maxScale = maximumScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitPhoto();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPhoto();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed the pager behind must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(zoom * factor, maxScale));
        matrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        setImageMatrix(matrix);
    }

    /** Shows the whole photo centred in the view (zoom 1). */
    private void fitPhoto() {
        Drawable drawable = getDrawable();
        if (matrix == null) {
            return;
        }
        matrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        zoom = 1f;
        setImageMatrix(matrix);
    }

    /** Where the photo is drawn; the whole view when there is no photo yet. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }
}
