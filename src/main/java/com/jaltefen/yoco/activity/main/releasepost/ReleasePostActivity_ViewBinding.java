/*
 * Binds the views of the post-release screen into fields of ReleasePostActivity and routes taps on
 * the game-selection row to its onViewClicked method; unbind reverses this. The constructor looks
 * up each required view by id inside source and assigns it to the matching field, and keeps the
 * one clickable view so its listener can be removed later. The binder must be built with the
 * layout already inflated, and unbind may run only once per binder.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.keyboard.widget.EmoticonsEditText;

public class ReleasePostActivity_ViewBinding implements Unbinder {
  private ReleasePostActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity field alone would be nulled
   * before that.
   */
  private View selectGameLayoutView;

  @UiThread
  public ReleasePostActivity_ViewBinding(final ReleasePostActivity target, View source) {
    this.target = target;

    View view;
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.cacheArrowImg = Utils.findRequiredViewAsType(source, R.id.cache_arrow_img, "field 'cacheArrowImg'", ImageView.class);
    target.inputCountTxt = Utils.findRequiredViewAsType(source, R.id.input_count_txt, "field 'inputCountTxt'", TextView.class);
    // Looked up first and cast after, because the same view is both stored in a field and given
    // the click listener; the description names both, for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.select_game_layout, "field 'selectGameLayout' and method 'onViewClicked'");
    target.selectGameLayout = Utils.castView(view, R.id.select_game_layout, "field 'selectGameLayout'", RelativeLayout.class);
    selectGameLayoutView = view;
    // The debouncing listener drops a second tap that lands right after the first, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", EmoticonsEditText.class);
    target.imgsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgs_recycler_view, "field 'imgsRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // The emoticon keyboard is bound from the root_view id, so the layout's root view must be a
    // QqEmoticonsKeyBoard or the cast fails.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'ekBar'", QqEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleasePostActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameNameTxt = null;
    target.cacheArrowImg = null;
    target.inputCountTxt = null;
    target.selectGameLayout = null;
    target.contentTxt = null;
    target.imgsRecyclerView = null;
    target.nestedScrollView = null;
    target.ekBar = null;

    selectGameLayoutView.setOnClickListener(null);
    selectGameLayoutView = null;
  }
}
