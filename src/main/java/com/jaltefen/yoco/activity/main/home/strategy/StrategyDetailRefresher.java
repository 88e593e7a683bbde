/*
 * Adapts a StrategyDetailActivity to the base class's reload callback: each retry calls the
 * activity's onRefresh, which reloads from page 1.
 */
package com.jaltefen.yoco.activity.main.home.strategy;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class StrategyDetailRefresher implements BaseUIActivity.ReloadListener {
    private final StrategyDetailActivity activity;

    private StrategyDetailRefresher(StrategyDetailActivity activity) {
        this.activity = activity;
    }

    public static BaseUIActivity.ReloadListener create(StrategyDetailActivity activity) {
        return new StrategyDetailRefresher(activity);
    }

    @Override
    public void onRetry() {
        activity.onRefresh();
    }
}
