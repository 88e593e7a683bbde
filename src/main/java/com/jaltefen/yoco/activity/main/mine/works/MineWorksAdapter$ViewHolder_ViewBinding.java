/*
 * Connects a row view's child views to the fields of a MineWorksAdapter.ViewHolder. The
 * constructor looks up each child by its resource id, casts it and stores it on the holder.
 * unbind() clears the same fields again. The constructor runs once per holder and unbind() may
 * follow it only once, because a second call throws.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class MineWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This reference doubles as the bound flag: it is non-null from construction until unbind() sets
   * it to null.
   */
  private MineWorksAdapter.ViewHolder target;

  @UiThread
  public MineWorksAdapter$ViewHolder_ViewBinding(MineWorksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // In Butter Knife, findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted description names the field in that error.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    target.shadowButtomLayout = Utils.findRequiredViewAsType(source, R.id.shadow_buttom_layout, "field 'shadowButtomLayout'", RelativeLayout.class);
    target.playNumTxt = Utils.findRequiredViewAsType(source, R.id.play_num_txt, "field 'playNumTxt'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWorksAdapter.ViewHolder target = this.target;
    // A second unbind() fails here rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.coverImage = null;
    target.shadowButtomLayout = null;
    target.playNumTxt = null;
    target.imgLayout = null;
    target.titleTxt = null;
    target.gameNameTxt = null;
    target.zanTxt = null;
    target.itemLayout = null;
    target.editImg = null;
    target.typeImg = null;
  }
}
