/*
 * Connects a ViewHolderPost to its item layout. The constructor finds fifteen views by id, assigns
 * them to the holder's fields and routes clicks on eight of them to the holder's onViewClicked.
 * The clickable views are also kept here, so that unbind can remove their listeners after nulling
 * the holder's fields. unbind may run only once. The source view must contain every listed id.
 * follow_btn clicks also reach onViewClicked, but its switch has no case for that id, so they
 * trigger no action.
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

public class ViewHolderPost_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private ViewHolderPost target;

  /**
   * Only the views given a click listener are stored, for use in unbind.
   */
  private View headerLayoutView;
  private View userNameView;
  private View followView;
  private View titleView;
  private View shareView;
  private View commentView;
  private View zanView;
  private View rootView;

  /**
   * A missing id or a wrong view class makes the Utils lookup throw, naming the field. A layout
   * lacking one of these views therefore fails as soon as the holder is constructed.
   */
  @UiThread
  public ViewHolderPost_ViewBinding(final ViewHolderPost target, View source) {
    this.target = target;

    View view;
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onViewClicked'");
    target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    headerLayoutView = view;
    // Clicks are debounced: further clicks are ignored until the main thread has processed the
    // current one.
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
    followView = view;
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
    // line is taken as a plain View, so no class check applies to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and the early null make a repeat call throw IllegalStateException instead of
    // clearing twice.
    ViewHolderPost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.line = null;
    target.rootView = null;

    // Detaching each listener removes an anonymous object that captures target, so the views stop
    // referencing the holder.
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    followView.setOnClickListener(null);
    followView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
