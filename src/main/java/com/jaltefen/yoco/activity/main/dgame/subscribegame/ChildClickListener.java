/*
 * Handles a click on one video cell by passing the owning adapter's group index, the position
 * captured at bind time and the adapter's whole video list to that adapter's listener.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
    private final VideoChildAdapter adapter;
    private final int position;

    private ChildClickListener(VideoChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(adapter.groupIndex, position, adapter.videoList);
    }

    public static View.OnClickListener create(VideoChildAdapter adapter, int position) {
        return new ChildClickListener(adapter, position);
    }
}
