/*
 * Connects a ViewHolderGraphic to the views of its item layout. The constructor finds each
 * required view in source by id, casts it to the expected widget type and stores it in the
 * holder's field. On seven of those views it also installs a debouncing click listener that
 * forwards to the holder's single onViewClicked(View), and keeps those seven views in its own
 * fields. unbind clears the holder's fields, detaches those listeners and drops the references; it
 * may run only once, and a second call throws.
 */
package com.jaltefen.yoco.activity.main.home.multadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.ListCommentView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.flowlayout.TagFlowLayout;

public class ViewHolderGraphic_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ViewHolderGraphic target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below hold
   * their views for the same reason.
   */
  private View viewTitleTxt;

  private View viewZanLayout;

  private View viewCaiLayout;

  private View viewCommentLayout;

  private View viewShareLayout;

  private View viewItemLayout;

  private View viewContentTxt;

  /**
   * Must run on the UI thread. Every lookup is required: findRequiredView throws if source lacks
   * the id, and castView or findRequiredViewAsType throw if the view is not of the named class. A
   * layout missing any of these ids therefore fails here rather than later with a null field. The
   * string arguments only feed those error messages.
   */
  @UiThread
  public ViewHolderGraphic_ViewBinding(final ViewHolderGraphic target, View source) {
    this.target = target;

    // Reused temporary for each view that needs both a holder field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    viewTitleTxt = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and otherwise calls
    // doClick. All seven listeners pass the clicked view to the same target.onViewClicked, which
    // has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference to them
    // is kept here.
    target.dynamicImageView = Utils.findRequiredViewAsType(source, R.id.dynamic_image_view, "field 'dynamicImageView'", DynamicImageView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
    view = Utils.findRequiredView(source, R.id.zan_layout, "field 'zanLayout' and method 'onViewClicked'");
    target.zanLayout = Utils.castView(view, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
    viewZanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.caiTxt = Utils.findRequiredViewAsType(source, R.id.cai_txt, "field 'caiTxt'", NumTextView.class);
    view = Utils.findRequiredView(source, R.id.cai_layout, "field 'caiLayout' and method 'onViewClicked'");
    target.caiLayout = Utils.castView(view, R.id.cai_layout, "field 'caiLayout'", LinearLayout.class);
    viewCaiLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'commentTxt'", NumTextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    viewShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onViewClicked'");
    target.itemLayout = Utils.castView(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    viewItemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserView.class);
    target.listCommentView = Utils.findRequiredViewAsType(source, R.id.list_comment_view, "field 'listCommentView'", ListCommentView.class);
    target.typeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'typeTitleNameTxt'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.gameTxt = Utils.findRequiredViewAsType(source, R.id.game_txt, "field 'gameTxt'", TextView.class);
    // The content text both fills a holder field and forwards clicks, like the title and the
    // layouts above.
    view = Utils.findRequiredView(source, R.id.content_txt, "field 'mContentTxt' and method 'onViewClicked'");
    target.mContentTxt = Utils.castView(view, R.id.content_txt, "field 'mContentTxt'", FolderTextView.class);
    viewContentTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderGraphic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields lets the views be released even if the holder object
    // outlives them.
    target.titleTxt = null;
    target.dynamicImageView = null;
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
    target.rootView = null;
    target.userView = null;
    target.listCommentView = null;
    target.typeTitleNameTxt = null;
    target.topLayout = null;
    target.gameTxt = null;
    target.mContentTxt = null;
    target.mTagFlowLayout = null;

    // Listeners are detached through the references kept here, because the holder's fields were
    // just cleared. Each reference is dropped after its listener is removed.
    viewTitleTxt.setOnClickListener(null);
    viewTitleTxt = null;
    viewZanLayout.setOnClickListener(null);
    viewZanLayout = null;
    viewCaiLayout.setOnClickListener(null);
    viewCaiLayout = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;
    viewShareLayout.setOnClickListener(null);
    viewShareLayout = null;
    viewItemLayout.setOnClickListener(null);
    viewItemLayout = null;
    viewContentTxt.setOnClickListener(null);
    viewContentTxt = null;
  }
}
