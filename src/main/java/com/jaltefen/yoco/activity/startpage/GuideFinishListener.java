/*
 * Callback for the end of a guide; StartPageActivity answers by opening home.
 */
package com.jaltefen.yoco.activity.startpage;

public interface GuideFinishListener {
    public void onGuideFinish();
}
