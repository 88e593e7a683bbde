/*
 * Connects BrowseHistoryActivity to its layout: the constructor finds the R.id.recycler_view view
 * in the source view and assigns it to recyclerView, and unbind clears that field and the held
 * target.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
    private BrowseHistoryActivity target;

    @UiThread
    public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an XRecyclerView, and the message names the
        // field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseHistoryActivity target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
