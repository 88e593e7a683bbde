/*
 * Retry handler for RecivedFabulousActivity: it shows the progress view, then reruns loadData with
 * whatever page the activity currently holds.
 */
package com.jaltefen.yoco.activity.main.message;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class RecivedFabulousReloadListener implements BaseUIActivity.ReloadListener {
    private final RecivedFabulousActivity activity;

    private RecivedFabulousReloadListener(RecivedFabulousActivity activity) {
        this.activity = activity;
    }

    public static BaseUIActivity.ReloadListener create(RecivedFabulousActivity activity) {
        return new RecivedFabulousReloadListener(activity);
    }

    @Override
    public void onRetry() {
        activity.showProgress();
        // This can be called directly because loadData is package-private in the activity.
        activity.loadData();
    }
}
