/*
 * Connects a ViewHolderVideo to its inflated row. Each field is looked up by id, checked to be
 * present and of the declared type, and stored in the holder. Ten of the views also get a click
 * listener that forwards the tapped view to onViewClicked, and the binding keeps those views so
 * unbind can remove the listeners later. The constructor must run before the holder touches any
 * view, and unbind may run only once.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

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
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Holds the holder and every clickable view until unbind; a non-null holder reference is also the
 * sign that unbind has not run yet.
 */
public class ViewHolderVideo_ViewBinding implements Unbinder {

    private ViewHolderVideo target;
    /**
     * Each of these keeps one clickable view, so unbind can clear its listener after the holder's
     * fields have already been set to null.
     */
    private View headerLayoutView;
    private View userNameView;
    private View followBtnView;
    private View titleView;
    private View shareView;
    private View commentView;
    private View zanView;
    private View rootLayoutView;
    private View gameNameView;
    private View videoLayoutView;

    @UiThread
    public ViewHolderVideo_ViewBinding(final ViewHolderVideo target, View source) {
        this.target = target;

        View view;
        // line needs no cast because its field is a plain View.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
        target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
        // Clickable views are found once, cast into the holder's field, kept here and then wired.
        // The description names both the field and the click method for the error message.
        view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onViewClicked'");
        target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
        headerLayoutView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt' and method 'onViewClicked'");
        target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
        followBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
        target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", FolderTextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_txt, "field 'shareTxt' and method 'onViewClicked'");
        target.shareTxt = Utils.castView(view, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_txt, "field 'commentTxt' and method 'onViewClicked'");
        target.commentTxt = Utils.castView(view, R.id.comment_txt, "field 'commentTxt'", NumTextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zan_txt, "field 'zanTxt' and method 'onViewClicked'");
        target.zanTxt = Utils.castView(view, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
        zanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
        rootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_name_txt, "field 'gameNameTxt' and method 'onViewClicked'");
        target.gameNameTxt = Utils.castView(view, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
        gameNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The player, its cover and its loading view are bound here, before the holder's
        // constructor configures the player with them.
        target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
        target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        videoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // videoFrameLayout is the parent that onViewClicked compares the video layout against to
        // decide whether a tap opens the detail.
        target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'videoFrameLayout'", FrameLayout.class);
    }

    /**
     * Releases the holder's view references and listeners; after this, any holder method that
     * touches a view gets a NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ViewHolderVideo target = this.target;
        // A second call finds target already null and throws, so unbind can succeed only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above fails on any later call even if a step
        // below throws.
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
        target.shareTxt = null;
        target.commentTxt = null;
        target.zanTxt = null;
        target.infoLayout = null;
        target.itemLayout = null;
        target.rootView = null;
        target.gameNameTxt = null;
        target.videoTextureView = null;
        target.coverImage = null;
        target.loadingView = null;
        target.videoLayout = null;
        target.videoFrameLayout = null;

        // Listeners are removed through the kept view references, because the holder's fields are
        // already null by this point.
        headerLayoutView.setOnClickListener(null);
        headerLayoutView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        followBtnView.setOnClickListener(null);
        followBtnView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        zanView.setOnClickListener(null);
        zanView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        gameNameView.setOnClickListener(null);
        gameNameView = null;
        videoLayoutView.setOnClickListener(null);
        videoLayoutView = null;
    }
}
