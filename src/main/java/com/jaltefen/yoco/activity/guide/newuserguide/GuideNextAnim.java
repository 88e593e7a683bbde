/*
 * An arrow image for the new-user guide that bounces up and down while attached to a window. The
 * animation starts on attach and is cleared on detach.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 新手引导的"下一步"箭头：显示时上下往复跳动
 */
public class GuideNextAnim extends AppCompatImageView {

    public GuideNextAnim(Context context) {
        this(context, null);
    }

    public GuideNextAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ten density-independent pixels turned into pixels; at density 3 this is 30 px.
        float offset = 10 * getResources().getDisplayMetrics().density;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
        animation.setDuration(600);
        // Repeats forever and reverses each time, so it moves down for 600 ms and back for 600 ms.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the endless animation before detaching so it does not keep running off screen.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
