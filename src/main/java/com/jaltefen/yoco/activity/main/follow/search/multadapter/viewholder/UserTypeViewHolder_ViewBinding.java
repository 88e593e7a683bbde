/*
 * Connects UserTypeViewHolder's view fields to the views of an inflated row and clears them again.
 * The constructor looks up each view by id under the source view and assigns it to the holder;
 * unbind nulls the same fields so the holder no longer references the views.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;

public class UserTypeViewHolder_ViewBinding implements Unbinder {
    private UserTypeViewHolder target;

    @UiThread
    public UserTypeViewHolder_ViewBinding(UserTypeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name appears in that error.
        target.typeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'typeTitleNameTxt'", TextView.class);
        target.typeTitleMoreTxt = Utils.findRequiredViewAsType(source, R.id.type_title_more_txt, "field 'typeTitleMoreTxt'", TextView.class);
        target.typeTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'typeTitleLayout'", RelativeLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
        target.signTxt = Utils.findRequiredViewAsType(source, R.id.sign_txt, "field 'signTxt'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", NumTextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
        // line is held as a plain View, so no type check is made.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTypeViewHolder target = this.target;
        // A second unbind fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeTitleNameTxt = null;
        target.typeTitleMoreTxt = null;
        target.typeTitleLayout = null;
        target.headerView = null;
        target.userNameTxt = null;
        target.signTxt = null;
        target.followBtn = null;
        target.itemLayout = null;
        target.line = null;
    }
}
