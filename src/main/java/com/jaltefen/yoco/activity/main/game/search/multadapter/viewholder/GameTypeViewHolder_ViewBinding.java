/*
 * Connects GameTypeViewHolder's annotated fields, including the follow button, to views in its row
 * layout and releases them again. ButterKnife.bind in the holder's constructor creates it, and
 * unbind may be called only once.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class GameTypeViewHolder_ViewBinding implements Unbinder {
  private GameTypeViewHolder target;

  @UiThread
  public GameTypeViewHolder_ViewBinding(GameTypeViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so a layout mismatch
    // surfaces when the holder is built, not on bind.
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'subscribeBtn'", TextView.class);
    target.typeTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'typeTitleLayout'", RelativeLayout.class);
    target.typeTitleMoreTxt = Utils.findRequiredViewAsType(source, R.id.type_title_more_txt, "field 'typeTitleMoreTxt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    // For the divider only its existence is checked; it is stored as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the holder with no references to the row's views.
    target.gameIconImg = null;
    target.gameNameTxt = null;
    target.videoCountTxt = null;
    target.subscribeBtn = null;
    target.typeTitleLayout = null;
    target.typeTitleMoreTxt = null;
    target.itemLayout = null;
    target.line = null;
  }
}
