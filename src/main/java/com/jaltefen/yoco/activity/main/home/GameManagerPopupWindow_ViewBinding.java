/*
 * Connects a GameManagerPopupWindow to its inflated content. The constructor looks up five views
 * by ID and stores them in the popup's fields, failing if any of them is missing. It also makes
 * the close image call onViewClicked() through a debouncing click listener. unbind() reverses this
 * by clearing those fields and the close image's listener; a second call throws because target is
 * already null.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class GameManagerPopupWindow_ViewBinding implements Unbinder {
  private GameManagerPopupWindow target;

  /**
   * Kept so that unbind() can remove the click listener it set on the close image.
   */
  private View closeImgView;

  @UiThread
  public GameManagerPopupWindow_ViewBinding(final GameManagerPopupWindow target, View source) {
    this.target = target;

    View view;
    target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler_view, "field 'gameRecyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.dataPageLayout = Utils.findRequiredViewAsType(source, R.id.data_page_layout, "field 'dataPageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameManagerPopupWindow target = this.target;
    // A null target marks a binding that was already cleared, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTotalTxt = null;
    target.closeImg = null;
    target.gameRecyclerView = null;
    target.topView = null;
    target.dataPageLayout = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
