/*
 * Connects BannerTypeViewHolder to its layout. ButterKnife.bind in the holder's constructor
 * reaches this class, which looks up the banner view by id and assigns it to the holder field,
 * failing if the view is missing or is not a Banner; unbind clears the field again.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.youth.banner.Banner;

public class BannerTypeViewHolder_ViewBinding implements Unbinder {
  private BannerTypeViewHolder target;

  @UiThread
  public BannerTypeViewHolder_ViewBinding(BannerTypeViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
