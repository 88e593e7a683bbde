/*
 * Connects CollectionActivity to its layout: the constructor finds R.id.recycler_view in the
 * source view and stores it in recyclerView, and unbind releases that field and the target.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionActivity target = this.target;
        // Rejects a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
