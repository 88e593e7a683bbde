/*
 * Connects GameTypeViewHolder to its layout. ButterKnife.bind in the holder's constructor reaches
 * this constructor, which resolves the four views by id with type checks and fails if any view is
 * missing or has another type; unbind releases them.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class GameTypeViewHolder_ViewBinding implements Unbinder {
  private GameTypeViewHolder target;

  @UiThread
  public GameTypeViewHolder_ViewBinding(GameTypeViewHolder target, View source) {
    this.target = target;

    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'moreTxt'", TextView.class);
    target.rightArrowImg = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'rightArrowImg'", ImageView.class);
    target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler_view, "field 'gameRecyclerView'", RecyclerView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTxt = null;
    target.rightArrowImg = null;
    target.gameRecyclerView = null;
    target.gameNameTxt = null;
  }
}
