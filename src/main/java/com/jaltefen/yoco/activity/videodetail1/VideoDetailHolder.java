/*
 * Holds one shared FrameLayout and one ViewAttr in a single instance reached through getInstance.
 * Callers store both values, but only the layout has a getter.
 */
package com.jaltefen.yoco.activity.videodetail1;

import android.widget.FrameLayout;

import com.jaltefen.yoco.activity.videodetailfragment.ViewAttr;

public class VideoDetailHolder {
    private FrameLayout frameLayout;
    private ViewAttr viewAttr;
    /**
     * This class is loaded on the first getInstance call, so the instance is built lazily and
     * exactly once.
     */
    private static class SingletonHolder{
        private final static VideoDetailHolder INSTANCE = new VideoDetailHolder();
    }
    public static final VideoDetailHolder getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void setViewAttr(ViewAttr viewAttr) {
        this.viewAttr = viewAttr;
    }
}
