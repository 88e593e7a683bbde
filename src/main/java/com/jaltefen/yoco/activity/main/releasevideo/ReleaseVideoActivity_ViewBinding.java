/*
 * Attaches the views of the release-video layout to the fields of ReleaseVideoActivity and sends
 * clicks on the label, friend and self layouts and on the release button to
 * activity.onViewClicked. The constructor looks up each view by id inside source and assigns it
 * straight into the activity's fields, so the activity must not read them before this binding is
 * built. The four clickable views are also kept here, because unbind needs them after it has
 * nulled the activity's fields. Each binding can be unbound only once.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind, and null after it; unbind uses null to spot a second
     * call.
     */
    private ReleaseVideoActivity activity;
    /**
     * This field and the three below keep the clickable views themselves, so unbind can still
     * remove their listeners after it has set the activity's matching fields to null.
     */
    private View addLableLayoutView;
    private View selectFriendLayoutView;
    private View selfLayoutView;
    private View releaseBtnView;

    @UiThread
    public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity activity, View source) {
        this.activity = activity;

        activity.describeEdt= Utils.findRequiredViewAsType(source, R.id.describe_edt, "field 'describeEdt'", EditText.class);
        activity.videoImg= Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
        activity.lableImg= Utils.findRequiredViewAsType(source, R.id.lable_img, "field 'lableImg'", ImageView.class);
        // findRequiredView and castView are called separately here, unlike the plain fields above,
        // because the untyped view is also needed to attach the listener and to store it. If the
        // id is missing from source, the lookup fails and its message names both the field and the
        // method.
        View add_lable_layout = Utils.findRequiredView(source, R.id.add_lable_layout, "field 'addLableLayout' and method 'onViewClicked'");
        activity.addLableLayout= Utils.castView(add_lable_layout, R.id.add_lable_layout, "field 'addLableLayout'", RelativeLayout.class);
        addLableLayoutView=add_lable_layout;
        // ButterKnife's debouncing listener drops a click that comes while an earlier debounced
        // click is still pending, so a fast double tap calls onViewClicked once.
        add_lable_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler, and the activity tells them apart
                // by the id of the view passed in.
                activity.onViewClicked(p0);
            }
        });
        activity.selectFriendImg= Utils.findRequiredViewAsType(source, R.id.select_friend_img, "field 'selectFriendImg'", ImageView.class);
        activity.selectFriendArrowImg= Utils.findRequiredViewAsType(source, R.id.select_friend_arrow_img, "field 'selectFriendArrowImg'", ImageView.class);
        View select_friend_layout = Utils.findRequiredView(source, R.id.select_friend_layout, "field 'selectFriendLayout' and method 'onViewClicked'");
        activity.selectFriendLayout= Utils.castView(select_friend_layout, R.id.select_friend_layout, "field 'selectFriendLayout'", RelativeLayout.class);
        selectFriendLayoutView=select_friend_layout;
        select_friend_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.selfImg= Utils.findRequiredViewAsType(source, R.id.self_img, "field 'selfImg'", ImageView.class);
        activity.selfSwitch= Utils.findRequiredViewAsType(source, R.id.self_switch, "field 'selfSwitch'", Switch.class);
        View self_layout = Utils.findRequiredView(source, R.id.self_layout, "field 'selfLayout' and method 'onViewClicked'");
        activity.selfLayout= Utils.castView(self_layout, R.id.self_layout, "field 'selfLayout'", RelativeLayout.class);
        selfLayoutView=self_layout;
        self_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        View release_btn = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
        activity.releaseBtn= Utils.castView(release_btn, R.id.release_btn, "field 'releaseBtn'", Button.class);
        releaseBtnView=release_btn;
        release_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseVideoActivity target = this.activity;
        // A second unbind, or one after a failed construction, throws here rather than clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the guard above.
        this.activity = null;

        // Setting each bound field to null drops the activity's references to its views.
        target.describeEdt = null;
        target.videoImg = null;
        target.lableImg = null;
        target.addLableLayout = null;
        target.selectFriendImg = null;
        target.selectFriendArrowImg = null;
        target.selectFriendLayout = null;
        target.selfImg = null;
        target.selfSwitch = null;
        target.selfLayout = null;
        target.releaseBtn = null;


        // Goes through the saved view because target.addLableLayout was already set to null above.
        addLableLayoutView.setOnClickListener(null);
        addLableLayoutView = null;

        selectFriendLayoutView.setOnClickListener(null);
        selectFriendLayoutView = null;

        selfLayoutView.setOnClickListener(null);
        selfLayoutView = null;

        releaseBtnView.setOnClickListener(null);
        releaseBtnView = null;

    }
}
