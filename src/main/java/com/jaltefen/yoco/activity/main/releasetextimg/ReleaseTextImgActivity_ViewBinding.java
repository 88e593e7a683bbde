/*
 * Binds the views of a ReleaseTextImgActivity layout to the activity's fields. It also routes
 * clicks on the game-name text to the activity's onViewClicked. The constructor finds each view by
 * id under the source view, and ButterKnife throws if an id is missing or the view has another
 * type. unbind nulls every field, detaches the click listener and must run at most once per
 * binding.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class ReleaseTextImgActivity_ViewBinding implements Unbinder {
  private ReleaseTextImgActivity target;

  /**
   * Kept so unbind can still reach the clicked view and remove its listener after the activity's
   * field is nulled.
   */
  private View gameNameTxtView;

  @UiThread
  public ReleaseTextImgActivity_ViewBinding(ReleaseTextImgActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", EditText.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", EditText.class);
    target.imgsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgs_recycler_view, "field 'imgsRecyclerView'", RecyclerView.class);
    target.selectGameLayout = Utils.findRequiredViewAsType(source, R.id.select_game_layout, "field 'selectGameLayout'", RelativeLayout.class);
    View view;
    // Looked up apart from the cast because the same view object must also receive the click
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.game_name_txt, "field 'gameNameTxt' and method 'onViewClicked'");
    target.gameNameTxt = Utils.castView(view, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    gameNameTxtView = view;
    // The debouncing listener ignores a second click that arrives before the first is released, so
    // a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.inputCountTxt = Utils.findRequiredViewAsType(source, R.id.input_count_txt, "field 'inputCountTxt'", TextView.class);
    target.dragTipsTxt = Utils.findRequiredViewAsType(source, R.id.drag_tips_txt, "field 'dragTipsTxt'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTextImgActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.contentTxt = null;
    target.imgsRecyclerView = null;
    target.selectGameLayout = null;
    target.gameNameTxt = null;
    target.inputCountTxt = null;
    target.dragTipsTxt = null;
    target.nestedScrollView = null;

    // Clearing the listener stops the view from calling back into an activity that is being torn
    // down.
    gameNameTxtView.setOnClickListener(null);
    gameNameTxtView = null;
  }
}
