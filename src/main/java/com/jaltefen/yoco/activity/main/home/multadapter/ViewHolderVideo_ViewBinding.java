/*
 * Looks up each view of the video row inside the source view by resource id and writes it into a
 * field of the target holder. Nine of these views also get a debounced click listener, and every
 * one of those listeners calls the holder's single onViewClicked(View). All lookups happen in the
 * constructor, so the holder's fields can be used as soon as it returns. unbind reverses this: it
 * nulls the holder's 37 view fields and detaches the nine listeners. It may run only once per
 * binding, because a null target is what marks it done.
 */
package com.jaltefen.yoco.activity.main.home.multadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.viewmodule.ListCommentView;
import com.jaltefen.yoco.viewmodule.ListQuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ViewHolderVideo_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; unbind reads a null here as the
     * sign that the bindings were already cleared.
     */
    private ViewHolderVideo target;
    /**
     * These nine fields hold the views that got click listeners, so unbind can remove them. One of
     * them, question_layout, has no field in the holder, so this object is the only place that
     * keeps it.
     */
    private View titleView;
    private View videoLayoutView;
    private View zanLayoutView;
    private View caiLayoutView;
    private View commentLayoutView;
    private View shareLayoutView;
    private View itemLayoutView;
    private View rootLayoutView;
    private View questionLayoutView;

    /**
     * source must contain every id used below. ButterKnife's required lookups throw when an id is
     * missing or the view has the wrong class, and the message names the field. Fields assigned
     * before the failure stay set on the holder.
     */
    @UiThread
    public ViewHolderVideo_ViewBinding(ViewHolderVideo target, View source) {
        this.target = target;
        target.typeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'typeTitleNameTxt'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
        target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserView.class);
        // A view that is both stored and clickable is found once as a plain View. The same
        // reference is then cast for the holder's field and kept here for listener removal.
        View view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
        target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", FolderTextView.class);
        this.titleView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the
        // re-enable posted by the previous click has run on the main thread, so a fast double tap
        // reaches the holder once.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                // All nine clickable views go to this same handler, so the holder must tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        // The player surface, cover, loading view and the controller widgets below are only
        // stored, with no listener here; whatever they do is up to the holder.
        target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.vpTitleTxt = Utils.findRequiredViewAsType(source, R.id.vp_title_txt, "field 'vpTitleTxt'", TextView.class);
        target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'videoTitleLayout'", LinearLayout.class);
        target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
        target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
        target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
        target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
        target.allScreenImg = Utils.findRequiredViewAsType(source, R.id.all_screen_img, "field 'allScreenImg'", ImageButton.class);
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
        // video_layout is bound the same way as the title: one lookup gives both the typed field
        // and the listener target.
        View view2 = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
        target.videoLayout = Utils.castView(view2, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        this.videoLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'videoFrameLayout'", FrameLayout.class);
        target.listQuestionView = Utils.findRequiredViewAsType(source, R.id.list_question_view, "field 'listQuestionView'", ListQuestionView.class);
        target.listCommentView = Utils.findRequiredViewAsType(source, R.id.list_comment_view, "field 'listCommentView'", ListCommentView.class);
        target.questionCountTxt = Utils.findRequiredViewAsType(source, R.id.question_count_txt, "field 'questionCountTxt'", TextView.class);
        // The counter texts (zan, cai, comment, share) are stored without listeners; clicks are
        // taken by their enclosing layouts bound right after each one.
        target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
        View view3 = Utils.findRequiredView(source, R.id.zan_layout, "field 'zanLayout' and method 'onViewClicked'");
        target.zanLayout = Utils.castView(view3, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
        this.zanLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.caiTxt = Utils.findRequiredViewAsType(source, R.id.cai_txt, "field 'caiTxt'", NumTextView.class);
        View view4 = Utils.findRequiredView(source, R.id.cai_layout, "field 'caiLayout' and method 'onViewClicked'");
        target.caiLayout = Utils.castView(view4, R.id.cai_layout, "field 'caiLayout'", LinearLayout.class);
        this.caiLayoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'commentTxt'", NumTextView.class);
        View view5 = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
        target.commentLayout = Utils.castView(view5, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
        this.commentLayoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
        View view6 = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
        target.shareLayout = Utils.castView(view6, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
        this.shareLayoutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onViewClicked'");
        target.itemLayout = Utils.castView(view7, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        this.itemLayoutView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // line is stored as a plain View with no cast, so any view type at that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // root_view gets its own listener as well, so the holder sees root clicks with the root's
        // id, separate from item_layout clicks.
        View view8 = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(view8, R.id.root_view, "field 'rootView'", LinearLayout.class);
        this.rootLayoutView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.playPauseImg = Utils.findRequiredViewAsType(source, R.id.play_pause_img, "field 'playPauseImg'", ImageView.class);
        target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        // The description here names only the method. question_layout is wired for clicks but
        // written to no holder field, and questionLayoutView is its only reference.
        View view9 = Utils.findRequiredView(source, R.id.question_layout, "method 'onViewClicked'");
        this.questionLayoutView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target first, so a second call reaches the throw below instead of touching views that
     * were already released. It then drops the holder's references to its views and removes the
     * listeners, which also releases the listeners' hold on the holder.
     */
    @Override
    @CallSuper
    public void unbind() {
        ViewHolderVideo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every field set in the constructor is nulled here; a view added to the constructor
            // needs a matching line in this list, or the holder keeps referencing it after unbind.
            target.typeTitleNameTxt = null;
            target.topLayout = null;
            target.userView = null;
            target.titleTxt = null;
            target.videoTextureView = null;
            target.container = null;
            target.coverImage = null;
            target.loadingView = null;
            target.backImg = null;
            target.vpTitleTxt = null;
            target.videoTitleLayout = null;
            target.controllerStopPlay = null;
            target.controllerCurrentTime = null;
            target.controllerProgressBar = null;
            target.controllerEndTime = null;
            target.allScreenImg = null;
            target.mediaController = null;
            target.videoLayout = null;
            target.videoFrameLayout = null;
            target.listQuestionView = null;
            target.listCommentView = null;
            target.questionCountTxt = null;
            target.zanTxt = null;
            target.zanLayout = null;
            target.caiTxt = null;
            target.caiLayout = null;
            target.commentTxt = null;
            target.commentLayout = null;
            target.shareTxt = null;
            target.shareLayout = null;
            target.infoLayout = null;
            target.itemLayout = null;
            target.line = null;
            target.rootView = null;
            target.playPauseImg = null;
            target.durationTxt = null;
            target.bgImg = null;
            // Listeners are removed through this object's own references, because the holder
            // fields were just nulled and question_layout was never stored in the holder.
            this.titleView.setOnClickListener(null);
            this.titleView = null;
            this.videoLayoutView.setOnClickListener(null);
            this.videoLayoutView = null;
            this.zanLayoutView.setOnClickListener(null);
            this.zanLayoutView = null;
            this.caiLayoutView.setOnClickListener(null);
            this.caiLayoutView = null;
            this.commentLayoutView.setOnClickListener(null);
            this.commentLayoutView = null;
            this.shareLayoutView.setOnClickListener(null);
            this.shareLayoutView = null;
            this.itemLayoutView.setOnClickListener(null);
            this.itemLayoutView = null;
            this.rootLayoutView.setOnClickListener(null);
            this.rootLayoutView = null;
            this.questionLayoutView.setOnClickListener(null);
            this.questionLayoutView = null;
        }
    }
}
