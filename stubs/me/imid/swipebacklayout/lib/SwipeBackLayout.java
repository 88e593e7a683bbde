// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): a FrameLayout that wraps the window's
// content; a drag that starts at the left edge moves the content and, past a third of the width,
// finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Only the left edge is tracked, with no shadow or scrim; the library can also track the right and
 * bottom edges.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float FINISH_FRACTION = 0.3f;

    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private boolean fromEdge;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the decor view's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The window itself is transparent (see SwipeBackActivityHelper); the content keeps its look.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        decorChild.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        if (content == null || activity == null) {
            return;
        }
        content.animate().translationX(getWidth()).setDuration(200).withEndAction(() -> {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }).start();
    }

    private int edgeSize() {
        return Math.round(20 * getResources().getDisplayMetrics().density);
    }

    /**
     * Follows a touch that went down at the left edge; it becomes a drag once it moves right past
     * the touch slop, so a plain tap there still reaches the views beneath.
     */
    private boolean trackEdgeTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fromEdge = enableGesture && content != null && ev.getX() <= edgeSize();
                dragging = false;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = fromEdge && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            default:
                fromEdge = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackEdgeTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a view beneath that took the touch, it comes here from its start.
        if (!dragging && !trackEdgeTouch(ev)) {
            return fromEdge || super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() * FINISH_FRACTION) {
                    scrollToFinishActivity();
                } else {
                    content.animate().translationX(0).setDuration(200).start();
                }
                break;
        }
        return true;
    }
}
