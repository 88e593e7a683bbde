/*
 * Connects UserTypeViewHolder's view fields to views in its row layout by id, and later clears
 * them. The constructor looks up each id under source and assigns it straight into the holder's
 * package-visible fields. unbind nulls those same fields and marks the binding as cleared. Calling
 * unbind a second time throws.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class UserTypeViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings have been cleared.
     */
    private UserTypeViewHolder target;

    @UiThread
    public UserTypeViewHolder_ViewBinding(UserTypeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not
        // the given class. The quoted field name is used in that error message.
        target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
        target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
        target.typeTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'typeTitleLayout'", RelativeLayout.class);
        target.typeTitleMoreTxt = Utils.findRequiredViewAsType(source, R.id.type_title_more_txt, "field 'typeTitleMoreTxt'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
        target.uperImg= Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
        // line is a plain View, so it is looked up without a type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.typeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'typeTitleNameTxt'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
        target.worksTxt = Utils.findRequiredViewAsType(source, R.id.works_txt, "field 'worksTxt'", TextView.class);
        target.fansTxt = Utils.findRequiredViewAsType(source, R.id.fans_txt, "field 'fansTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the holder reachable so its fields can still be nulled after
        // this.target is cleared.
        UserTypeViewHolder target = this.target;
        // Guards against a double unbind by throwing instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIconImg = null;
        target.userNameTxt = null;
        target.followBtn = null;
        target.typeTitleLayout = null;
        target.typeTitleMoreTxt = null;
        target.itemLayout = null;
        target.uperImg = null;
        target.line = null;
        target.typeTitleNameTxt = null;
        target.headerLayout = null;
        target.worksTxt = null;
        target.fansTxt = null;
    }

}
