/*
 * Binds GameInfoFragment's single text view field from the fragment's root view and clears it on
 * unbind. A missing or mistyped view fails the lookup, and a second unbind throws.
 */
package com.jaltefen.yoco.activity.gamedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class GameInfoFragment_ViewBinding implements Unbinder {
  private GameInfoFragment target;

  @UiThread
  public GameInfoFragment_ViewBinding(GameInfoFragment target, View source) {
    this.target = target;

    target.gameInfoTxt = Utils.findRequiredViewAsType(source, R.id.game_info_txt, "field 'gameInfoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameInfoTxt = null;
  }
}
