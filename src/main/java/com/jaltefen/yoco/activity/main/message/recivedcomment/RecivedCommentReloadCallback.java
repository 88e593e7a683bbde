/*
 * Retry hook handed to the base activity: onRetry shows the progress view and reruns the
 * activity's package-private loadData with page and isRefreshing left unchanged.
 */
package com.jaltefen.yoco.activity.main.message.recivedcomment;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class RecivedCommentReloadCallback implements BaseUIActivity.ReloadListener {
    private final RecivedCommentActivity activity;

    private RecivedCommentReloadCallback(RecivedCommentActivity activity) {
        this.activity = activity;
    }

    public static BaseUIActivity.ReloadListener create(RecivedCommentActivity activity) {
        return new RecivedCommentReloadCallback(activity);
    }

    @Override
    public void onRetry() {
        activity.showProgress();
        activity.loadData();
    }
}
