/*
 * Handles a click on a group's more label by passing the group position captured at bind time to
 * the adapter's listener, which is read when the click happens rather than at creation.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {
    private final VideoGroupAdapter adapter;
    private final int position;

    private GroupClickListener(VideoGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onMoreClick(position);
    }

    public static View.OnClickListener create(VideoGroupAdapter adapter, int position) {
        return new GroupClickListener(adapter, position);
    }
}
