/*
 * Binds the search box, list, letter overlay and side bar of the friend picker by id into the
 * fields of SelectFriendsActivity. It attaches no listeners. unbind sets the four fields to null
 * and throws if it is called a second time.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.jaltefen.yoco.widgets.sidebar.SideBar;

public class SelectFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SelectFriendsActivity activity;


    @UiThread
    public SelectFriendsActivity_ViewBinding(SelectFriendsActivity activity, View source) {
        this.activity = activity;

        activity.searchEdt= Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", ClearEditText.class);
        activity.listView= Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        activity.dialog= Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        activity.sideBar= Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFriendsActivity target = this.activity;
        // The guard runs before anything is cleared, so a second call changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.searchEdt = null;
        target.listView = null;
        target.dialog = null;
        target.sideBar = null;
    }
}
