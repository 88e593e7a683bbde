/*
 * Fills the five view fields of a SubscribeGameAdapter.ViewHolder from a row's root view and
 * clears them again on unbind. Each lookup goes through the row's id, and
 * Utils.findRequiredViewAsType fails at bind time when the id is absent or the view has another
 * type.
 */
package com.jaltefen.yoco.activity.main.game.subscribegame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

/**
 * Keeps the bound holder so that unbind() can reach it. unbind() uses the null field to detect a
 * second call.
 */
public class SubscribeGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeGameAdapter.ViewHolder holder;

  @UiThread
  public SubscribeGameAdapter$ViewHolder_ViewBinding(SubscribeGameAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // The quoted field name is only used in the error message when this id is missing from the row
    // layout.
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.subscribeNumTxt = Utils.findRequiredViewAsType(source, R.id.subscribe_num_txt, "field 'subscribeNumTxt'", TextView.class);
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'subscribeBtn'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeGameAdapter.ViewHolder target = this.holder;
    // A second unbind() throws, because the first call sets holder to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.gameIconImg = null;
    target.gameNameTxt = null;
    target.subscribeNumTxt = null;
    target.subscribeBtn = null;
    target.itemLayout = null;
  }
}
