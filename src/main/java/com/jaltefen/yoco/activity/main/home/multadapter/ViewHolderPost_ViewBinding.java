/*
 * Connects a ViewHolderPost to its inflated row. The constructor finds each required view by id
 * under source and casts it into the matching field of the target. It also gives the seven
 * clickable views a debounced listener that calls target.onViewClicked. unbind undoes this by
 * clearing the target's fields and the listeners, and it may be called only once.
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
import com.jaltefen.yoco.viewmodule.ListQuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;

public class ViewHolderPost_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null target marks the bindings as cleared.
   */
  private ViewHolderPost target;

  /**
   * Each clickable view is kept here as well as in the target, so unbind can remove its listener
   * after the target's fields are nulled.
   */
  private View viewTitleTxt;

  private View viewZanLayout;

  private View viewCaiLayout;

  private View viewCommentLayout;

  private View viewShareLayout;

  private View viewItemLayout;

  private View viewQuestionLayout;

  @UiThread
  public ViewHolderPost_ViewBinding(final ViewHolderPost target, View source) {
    this.target = target;

    View view;
    // The same view serves as the titleTxt field and as a click source, so it is looked up once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", FolderTextView.class);
    viewTitleTxt = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still pending, which limits rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.dynamicImageView = Utils.findRequiredViewAsType(source, R.id.dynamic_image_view, "field 'dynamicImageView'", DynamicImageView.class);
    target.questionCountTxt = Utils.findRequiredViewAsType(source, R.id.question_count_txt, "field 'questionCountTxt'", TextView.class);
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
    // line is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserView.class);
    target.listQuestionView = Utils.findRequiredViewAsType(source, R.id.list_question_view, "field 'listQuestionView'", ListQuestionView.class);
    target.listCommentView = Utils.findRequiredViewAsType(source, R.id.list_comment_view, "field 'listCommentView'", ListCommentView.class);
    target.typeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'typeTitleNameTxt'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // question_layout has no field on the target; it is looked up only to attach the click
    // handler, and onViewClicked maps it to mode 1.
    view = Utils.findRequiredView(source, R.id.question_layout, "method 'onViewClicked'");
    viewQuestionLayout = view;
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
    ViewHolderPost target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Every @BindView field is nulled, so the holder no longer holds the row's views.
    target.titleTxt = null;
    target.dynamicImageView = null;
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
    target.userView = null;
    target.listQuestionView = null;
    target.listCommentView = null;
    target.typeTitleNameTxt = null;
    target.topLayout = null;

    // Removing the listeners drops their references to the target, so the row views stop
    // forwarding clicks to this holder.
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
    viewQuestionLayout.setOnClickListener(null);
    viewQuestionLayout = null;
  }
}
