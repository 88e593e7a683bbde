/*
 * Binds the activity's one view for ButterKnife. The constructor finds black_list_view in source
 * as an XListView and stores it in blackListView. unbind clears the field and the target
 * reference, and a second unbind throws because the target is already null.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        target.blackListView = Utils.findRequiredViewAsType(source, R.id.black_list_view, "field 'blackListView'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blackListView = null;
    }
}
