/*
 * A pull-to-refresh header whose content view is inflated, measured once for its natural height,
 * and added with height 0. The content's layout height is the visible height. onMove switches
 * between NORMAL and RELEASE_TO_REFRESH as the height crosses the natural height. releaseAction
 * moves to REFRESHING, and refreshComplete moves to DONE and then back to NORMAL after a short
 * delay. The owning list calls onMove for each drag step, releaseAction when the finger lifts, and
 * refreshComplete when its data has arrived.
 */
package com.common.widgets.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltefen.yoco.R;

/**
 * Pull-to-refresh header of XRecyclerView and XListView. It is always the first row; its visible
 * height follows the finger, and past its full height a release starts the refresh.
 */
public class ArrowRefreshHeader extends LinearLayout {

    /**
     * The order of these values matters: callers test state >= STATE_REFRESHING to mean refreshing
     * or done.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final View content;
    private final ImageView arrowImg;
    private final ProgressBar progressBar;
    private final TextView statusTxt;
    /**
     * Natural content height; it is both the threshold for a release and the height held while
     * refreshing.
     */
    private final int fullHeight;
    private int state = STATE_NORMAL;
    /**
     * The running height animation, kept so a new one can cancel it.
     */
    private ValueAnimator animator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        content = LayoutInflater.from(context).inflate(R.layout.common_refresh_header, this, false);
        arrowImg = (ImageView) content.findViewById(R.id.common_refresh_arrow);
        progressBar = (ProgressBar) content.findViewById(R.id.common_refresh_progress);
        statusTxt = (TextView) content.findViewById(R.id.common_refresh_status);
        // Measured unconstrained before it is attached, giving the height the layout wants on its
        // own.
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        fullHeight = content.getMeasuredHeight();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setArrowImageView(int resId) {
        arrowImg.setImageResource(resId);
    }

    public void setTextColor(int color) {
        statusTxt.setTextColor(color);
    }

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        // The layout-param height is the pixel height last set by setVisibleHeight, so no layout
        // pass is needed to read it.
        return content.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // Clamped so dragging up past zero leaves the header collapsed rather than at a negative
        // height.
        lp.height = Math.max(0, height);
        content.setLayoutParams(lp);
    }

    private void setState(int newState) {
        state = newState;
        // The arrow is hidden while refreshing or done, the spinner shows only while refreshing,
        // and the arrow turns 180 degrees when a release would refresh.
        arrowImg.setVisibility(newState == STATE_REFRESHING || newState == STATE_DONE ? GONE : VISIBLE);
        progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        arrowImg.setRotation(newState == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                statusTxt.setText(R.string.common_refresh_release);
                break;
            case STATE_REFRESHING:
                statusTxt.setText(R.string.common_refreshing);
                break;
            case STATE_DONE:
                statusTxt.setText(R.string.common_refresh_done);
                break;
            default:
                statusTxt.setText(R.string.common_refresh_pull);
        }
    }

    /** Follows a finger move of delta pixels (positive pulls down). */
    public void onMove(float delta) {
        // Moves are ignored while refreshing or done, and when the header is collapsed and the
        // finger moves up, so the list scrolls normally.
        if (state == STATE_REFRESHING || state == STATE_DONE || (getVisibleHeight() <= 0 && delta <= 0)) {
            return;
        }
        // The delta is truncated to whole pixels; for example, 0.9 adds nothing.
        setVisibleHeight(getVisibleHeight() + (int) delta);
        // The threshold is strict; for example, with a natural height of 120, a height of 121
        // means release-to-refresh and 120 does not.
        setState(getVisibleHeight() > fullHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** Handles the finger lifting; returns true when this starts a refresh. */
    public boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            // The header settles at its natural height so it stays fully shown during the refresh.
            smoothScrollTo(fullHeight);
            return true;
        }
        if (state == STATE_NORMAL) {
            // In NORMAL the header collapses; in REFRESHING or DONE it keeps its height and
            // nothing starts.
            smoothScrollTo(0);
        }
        return false;
    }

    public void refreshComplete() {
        // Calls in any state other than REFRESHING do nothing.
        if (state != STATE_REFRESHING) {
            return;
        }
        setState(STATE_DONE);
        // After 200ms of showing the done text, the collapse starts and the state returns to
        // NORMAL at the start of that 300ms animation, not at its end.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int height) {
        // The earlier animation is cancelled so two animators never set the height at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
