/*
 * Binds the nine view fields of a MineAlbumAdapter.ViewHolder to views looked up by id inside one
 * item view, and later clears them. The constructor does every lookup at once, so the item layout
 * must hold each id with the expected view type. unbind may then be called exactly once.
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

public class MineAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private MineAlbumAdapter.ViewHolder target;

  @UiThread
  public MineAlbumAdapter$ViewHolder_ViewBinding(MineAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    target.shadowButtomLayout = Utils.findRequiredViewAsType(source, R.id.shadow_buttom_layout, "field 'shadowButtomLayout'", RelativeLayout.class);
    target.playNumTxt = Utils.findRequiredViewAsType(source, R.id.play_num_txt, "field 'playNumTxt'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAlbumAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so this binding no longer references the holder.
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
  }
}
