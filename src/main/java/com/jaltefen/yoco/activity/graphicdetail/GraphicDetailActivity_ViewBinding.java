/*
 * Connects a GraphicDetailActivity to its inflated layout. The constructor looks up each required
 * view by id in source, casts it to the field's declared type and stores it on the activity. It
 * also attaches debounced click listeners that forward to target.onViewClicked(View). The six
 * views that carry listeners are also kept in this object's own fields so unbind can later detach
 * them. unbind is meant to run once, after the constructor: it clears the activity fields it set
 * and the six listeners, and a second call throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.graphicdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.CommentView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.viewmodule.InputKeyboardView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.flowlayout.TagFlowLayout;

public class GraphicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private GraphicDetailActivity target;

    /**
     * These six views are held only so unbind can remove their click listeners; the header layout
     * and user name text are held here even though the activity has no field for them.
     */
    private View viewTitleBackImg;

    private View viewTitleFollowBtn;

    private View viewTitleRightImg;

    private View viewReloadBtn;

    private View viewUserNameTxt;

    private View viewHeaderLayout;

    /**
     * Must be called on the UI thread with a source view that contains every id below;
     * findRequiredView fails with an exception whose message includes the quoted description when
     * an id is missing, and castView fails likewise when the found view is not the expected class.
     */
    @UiThread
    public GraphicDetailActivity_ViewBinding(final GraphicDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one call, used for fields that
        // need no listener.
        target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
        // Views that both fill a field and take a click are first fetched as a plain View, so the
        // same reference can be cast for the field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
        target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
        viewTitleBackImg = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target here calls the same onViewClicked(View), and passes the
                // clicked view along.
                target.onViewClicked(v);
            }
        });
        target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.titleUserNameTxt = Utils.findRequiredViewAsType(source, R.id.title_user_name_txt, "field 'titleUserNameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_follow_btn, "field 'titleFollowBtn' and method 'onViewClicked'");
        target.titleFollowBtn = Utils.castView(view, R.id.title_follow_btn, "field 'titleFollowBtn'", NumTextView.class);
        viewTitleFollowBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleFollowLayout = Utils.findRequiredViewAsType(source, R.id.title_follow_layout, "field 'titleFollowLayout'", RelativeLayout.class);
        target.titleCenterLayout = Utils.findRequiredViewAsType(source, R.id.title_center_layout, "field 'titleCenterLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        viewTitleRightImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserView.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.inputKeyboardView = Utils.findRequiredViewAsType(source, R.id.input_keyboard_view, "field 'inputKeyboardView'", InputKeyboardView.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
        target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
        // Bound without a cast, so the activity field only needs to be a View.
        target.nodataMsgLayout = Utils.findRequiredView(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'");
        target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
        target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        viewReloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
        target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
        target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.mGameTxt = Utils.findRequiredViewAsType(source, R.id.game_txt, "field 'mGameTxt'", TextView.class);
        target.mGraphicRecyclerView = Utils.findRequiredViewAsType(source, R.id.graphic_recycler_view, "field 'mGraphicRecyclerView'", RecyclerView.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
        // The header layout and the user name text get a listener but no activity field, so the
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.header_layout, "method 'onViewClicked'");
        viewHeaderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name_txt, "method 'onViewClicked'");
        viewUserNameTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the bindings so the activity no longer holds its views; taking a local copy of target
     * lets this.target be nulled first, so any later call hits the exception.
     */
    @Override
    @CallSuper
    public void unbind() {
        GraphicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defaultPage = null;
        target.titleBackImg = null;
        target.titleNameTxt = null;
        target.headerView = null;
        target.titleUserNameTxt = null;
        target.titleFollowBtn = null;
        target.titleFollowLayout = null;
        target.titleCenterLayout = null;
        target.titleRightImg = null;
        target.titleLayout = null;
        target.userView = null;
        target.commentView = null;
        target.nestedScrollView = null;
        target.inputKeyboardView = null;
        target.noDataImg = null;
        target.noDataText = null;
        target.nodataMsgTxt = null;
        target.nodataMsgLayout = null;
        target.loaderrorImg = null;
        target.loaderrorMsgTxt = null;
        target.reloadBtn = null;
        target.loaderrorMsgLayout = null;
        target.progressbarMsgTxt = null;
        target.progressbarLayout = null;
        target.rootView = null;
        target.mGameTxt = null;
        target.mGraphicRecyclerView = null;
        target.mTitleTxt = null;
        target.mTagLayout = null;

        // The listeners are removed before the views are dropped, because each anonymous listener
        // holds the activity and a view that is still alive would otherwise keep it reachable.
        viewTitleBackImg.setOnClickListener(null);
        viewTitleBackImg = null;
        viewTitleFollowBtn.setOnClickListener(null);
        viewTitleFollowBtn = null;
        viewTitleRightImg.setOnClickListener(null);
        viewTitleRightImg = null;
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
        viewHeaderLayout.setOnClickListener(null);
        viewHeaderLayout = null;
        viewUserNameTxt.setOnClickListener(null);
        viewUserNameTxt = null;
    }
}
