/*
 * Connects a ViewHolderVideo to the views inside one inflated video row and later disconnects it.
 * ButterKnife.bind in the holder's constructor creates this object, which looks up each view by id
 * under source, stores it in the holder's matching field, and gives eleven of them a debounced
 * listener that forwards the tap to onViewClicked. Because every tap lands in that one method, the
 * holder decides what each id does; the binding only delivers the view. unbind nulls the holder's
 * fields and then detaches the listeners through the references saved here, and may be called only
 * once.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.NumTextView;
import com.jaltefen.yoco.widgets.CornerImageView;

public class ViewHolderVideo_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
     * already ran.
     */
    private ViewHolderVideo target;

    /**
     * Untyped references to each clickable view, separate from the holder's fields, so unbind can
     * remove listeners after those fields are nulled.
     */
    private View viewHeaderLayout;
    private View viewUserNameTxt;
    private View viewFollowBtn;
    private View viewTitleTxt;
    /**
     * The cover and the play icon are clickable too, so taps on either reach onViewClicked.
     */
    private View viewVideoCoverImg;
    private View viewPlayImg;
    private View viewShareTxt;
    private View viewCommentTxt;
    private View viewZanTxt;
    private View viewRootView;
    private View viewGameNameTxt;

    @UiThread
    public ViewHolderVideo_ViewBinding(final ViewHolderVideo target, View source) {
        this.target = target;

        // Bound as a plain View with no cast, unlike the typed fields below.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
        target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
        // Reused for each clickable view: it is found, cast into the holder's field, saved for
        // unbind, then given its listener before the next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onViewClicked'");
        target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
        viewHeaderLayout = view;
        // The anonymous listener holds target, so the view keeps the holder alive until unbind
        // detaches it; rapid repeat taps are debounced so one gesture produces one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt' and method 'onViewClicked'");
        target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
        viewUserNameTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
        viewFollowBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
        target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
        viewTitleTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cover and play icon are looked up separately from videoLayout, which holds them but gets
        // no listener of its own.
        view = Utils.findRequiredView(source, R.id.video_cover_img, "field 'videoCoverImg' and method 'onViewClicked'");
        target.videoCoverImg = Utils.castView(view, R.id.video_cover_img, "field 'videoCoverImg'", CornerImageView.class);
        viewVideoCoverImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onViewClicked'");
        target.playImg = Utils.castView(view, R.id.play_img, "field 'playImg'", CornerImageView.class);
        viewPlayImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Not clickable, so it is fetched already typed in one step.
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.share_txt, "field 'shareTxt' and method 'onViewClicked'");
        target.shareTxt = Utils.castView(view, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
        viewShareTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_txt, "field 'commentTxt' and method 'onViewClicked'");
        target.commentTxt = Utils.castView(view, R.id.comment_txt, "field 'commentTxt'", TextView.class);
        viewCommentTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zan_txt, "field 'zanTxt' and method 'onViewClicked'");
        target.zanTxt = Utils.castView(view, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
        viewZanTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        // A tap on the row outside the clickable children reaches the root's listener, and the
        // holder treats it like a tap on the cover.
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_name_txt, "field 'gameNameTxt' and method 'onViewClicked'");
        target.gameNameTxt = Utils.castView(view, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
        viewGameNameTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderVideo target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so the binding counts as finished even if a later step
        // throws.
        this.target = null;

        target.line = null;
        target.userIconImg = null;
        target.uperImg = null;
        target.headerLayout = null;
        target.userNameTxt = null;
        target.timeTxt = null;
        target.followBtn = null;
        target.followLayout = null;
        target.titleTxt = null;
        target.videoCoverImg = null;
        target.playImg = null;
        target.videoLayout = null;
        target.shareTxt = null;
        target.commentTxt = null;
        target.zanTxt = null;
        target.infoLayout = null;
        target.itemLayout = null;
        target.rootView = null;
        target.gameNameTxt = null;

        // Removing the listeners breaks the reference from each view back to the holder, then the
        // saved view reference is dropped too.
        viewHeaderLayout.setOnClickListener(null);
        viewHeaderLayout = null;
        viewUserNameTxt.setOnClickListener(null);
        viewUserNameTxt = null;
        viewFollowBtn.setOnClickListener(null);
        viewFollowBtn = null;
        viewTitleTxt.setOnClickListener(null);
        viewTitleTxt = null;
        viewVideoCoverImg.setOnClickListener(null);
        viewVideoCoverImg = null;
        viewPlayImg.setOnClickListener(null);
        viewPlayImg = null;
        viewShareTxt.setOnClickListener(null);
        viewShareTxt = null;
        viewCommentTxt.setOnClickListener(null);
        viewCommentTxt = null;
        viewZanTxt.setOnClickListener(null);
        viewZanTxt = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
        viewGameNameTxt.setOnClickListener(null);
        viewGameNameTxt = null;
    }
}
