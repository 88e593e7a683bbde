/*
 * Fills the picture, delete-icon and item-frame fields of a SelecteImgAdapter.ViewHolder from its
 * item view and clears them again on unbind. Each lookup throws if the id is missing or the view
 * has an unexpected type.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class SelecteImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelecteImgAdapter.ViewHolder target;

  @UiThread
  public SelecteImgAdapter$ViewHolder_ViewBinding(SelecteImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CornerImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteImgAdapter.ViewHolder target = this.target;
    // Nulling target before clearing fields makes a second unbind throw here rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.deleteImg = null;
    target.itemLayout = null;
  }
}
