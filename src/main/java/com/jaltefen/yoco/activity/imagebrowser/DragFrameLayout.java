/*
 * Lets the user drag a child of this layout downward to close the hosting activity, using a
 * ViewDragHelper that takes over the touch stream. While dragging, the vertical offset drives
 * three things together: whether letting go will finish, the alpha of the window background, and,
 * when scaleOnDrag is set, the child's scale. Horizontal movement stays locked until the child has
 * been pulled more than 100 pixels down. On release the child either triggers the activity's back
 * press or settles back to the first child's position recorded in onLayout, with computeScroll
 * driving that animation frame by frame.
 */
package com.jaltefen.yoco.activity.imagebrowser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 说明:图片浏览 (下滑关闭)
 */
public class DragFrameLayout extends FrameLayout {

    private ViewDragHelper dragHelper;

    /**
     * When true the dragged child shrinks as it moves down and its scale is reset on release; when
     * false it only moves.
     */
    private boolean scaleOnDrag = true;//拖拽关闭过程中，缩放图片还是整体拖拽滑动

    /**
     * Read only once, when the constructor creates the helper; larger values let the helper detect
     * a drag after less finger movement.
     */
    private float sensitivity = 1f;//拖拽灵敏度

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have already run here, so the helper is created with sensitivity 1.
        initDragHelper();
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured by any pointer, so a drag starts on whichever child is
                // touched.
                return true;
            }

            /**手指释放时*/
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // shouldFinish holds the value from the last position change, so the decision
                // rests on where the child was when let go.
                if (shouldFinish) {
                    if (getContext() instanceof Activity) {
                       ((Activity) getContext()).onBackPressed();
                    }


                } else {
                    horizontalFree = false;//放手后 恢复初始状态
                    // settleCapturedViewAt only starts the animation; it advances in
                    // computeScroll, which this invalidate triggers.
                    dragHelper.settleCapturedViewAt(originLeft, originTop);
                    if (scaleOnDrag) {
                        releasedChild.setScaleX(1);
                        releasedChild.setScaleY(1);

                    }
                    invalidate();
                }
            }

            // Recomputed on every move; in a 2000 pixel tall layout it turns true once top passes
            // 500.
            boolean shouldFinish;
            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // 下拉超过高度的四分之一时，松手即关闭
                shouldFinish = top > DragFrameLayout.this.getHeight() * 0.25;
                // Fraction of the height not yet dragged: top 500 in a 2000 pixel layout gives
                // 0.75.
                final float percent = 1 - top * 1f / DragFrameLayout.this.getHeight();


                // The min caps alpha at 255; percent 0.75 gives 191, a white background about
                // three quarters opaque.
                if (getContext() instanceof Activity) {
                    //修改alpha值
                    int alphaInt=Math.min((int) (255 * percent), 255);
                    //让背景渐变
                    ((Activity) getContext()).getWindow().getDecorView().setBackgroundColor(Color.argb(alphaInt, 255, 255, 255));
                }


                if (scaleOnDrag) {
                    // Scale follows percent but stays between 0.5 and 1: top 500 of 2000 gives
                    // 0.75, and any drag past half the height stays at 0.5.
                    float deltaScale = Math.max(0.5f, Math.min(percent, 1.0f));

                    changedView.setScaleX(deltaScale);
                    changedView.setScaleY(deltaScale);
                }
            }

            // Shared by both clamp callbacks and the release handler: while false, horizontal
            // position is pinned and upward drags are stopped; once true it stays true until
            // release.
            private boolean horizontalFree;

            /**
             * 竖直拖动：不允许向上拖出，下拉超过100后放开水平拖动
             */
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // 竖直拖动范围
                if (!horizontalFree) {
                    // While locked, negative tops are clamped to 0 so the child cannot go above
                    // the layout's top edge; once horizontalFree is set no clamping applies in
                    // either direction.
                    if (top < 0) {
                        top = 0;
                    } else if (top > 100) {
                        horizontalFree = true;
                    }
                }
                return top;


            }

            /**
             * 水平拖动：放开前保持水平位置不变
             */
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return horizontalFree ? left : 0;// 返回0表示水平位置不改变
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A nonzero range lets the helper capture vertical drags when intercepting events
                // meant for a child.
                return getHeight() / 2;// 竖直拖动范围
            }
        });
    }
    
    /**
     * Where the first child sits after layout; a release that does not finish settles the child
     * back to these coordinates.
     */
    int originTop, originLeft;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-read on every layout pass and requires at least one child, since getChildAt(0) would
        // be null otherwise.
        originLeft = getChildAt(0).getLeft();
        originTop = getChildAt(0).getTop();
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) returns true while the settle animation is still running;
        // invalidating schedules the next frame and another computeScroll call.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting lets a drag that starts on the child be handled here instead of by the
        // child.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture, so the helper sees
        // every move and the final up.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
