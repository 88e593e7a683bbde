/*
 * Looks up the three views of an image cell by resource id and stores them in the fields of
 * SelecteImgAdapter.ViewHolder. unbind nulls those fields again.
 */
package com.jaltefen.yoco.activity.main.releasepost;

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

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CornerImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteImgAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.deleteImg = null;
    target.itemLayout = null;
  }
}
