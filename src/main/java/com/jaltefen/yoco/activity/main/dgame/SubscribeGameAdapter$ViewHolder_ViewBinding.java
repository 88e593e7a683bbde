/*
 * Fills the five view fields of a SubscribeGameAdapter.ViewHolder from its item view by id and
 * expected type, and unbind sets each of them back to null.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class SubscribeGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeGameAdapter.ViewHolder target;

  @UiThread
  public SubscribeGameAdapter$ViewHolder_ViewBinding(SubscribeGameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another type, so the item
    // layout must hold all five views with these types.
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.subscribeNumTxt = Utils.findRequiredViewAsType(source, R.id.subscribe_num_txt, "field 'subscribeNumTxt'", TextView.class);
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'subscribeBtn'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeGameAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIconImg = null;
    target.gameNameTxt = null;
    target.subscribeNumTxt = null;
    target.subscribeBtn = null;
    target.itemLayout = null;
  }
}
