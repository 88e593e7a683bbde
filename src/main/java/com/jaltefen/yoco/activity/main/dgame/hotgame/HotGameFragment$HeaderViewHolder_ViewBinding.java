/*
 * Binds the RecyclerView in the hot-game header to HotGameFragment.HeaderViewHolder, through
 * ButterKnife.bind in that holder's constructor. unbind drops the reference and throws if called a
 * second time.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class HotGameFragment$HeaderViewHolder_ViewBinding implements Unbinder {
    private HotGameFragment.HeaderViewHolder target;

    @UiThread
    public HotGameFragment$HeaderViewHolder_ViewBinding(HotGameFragment.HeaderViewHolder target, View source) {
        this.target = target;

        // Throws if the header layout has no view with this id, or if the view is not a
        // RecyclerView.
        target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler_view, "field 'gameRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotGameFragment.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameRecyclerView = null;
    }
}
