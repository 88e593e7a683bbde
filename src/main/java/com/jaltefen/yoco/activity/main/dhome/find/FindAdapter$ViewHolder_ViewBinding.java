/*
 * Attaches the eleven views of one find-list card to a FindAdapter.ViewHolder, and detaches them
 * again. The constructor looks each view up by id in the card's root view and casts it to the
 * declared field type. unbind clears the stored target first, then nulls the same eleven fields. A
 * second call fails the null check, so each instance can be unbound only once.
 */
package com.jaltefen.yoco.activity.main.dhome.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class FindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindAdapter.ViewHolder target;

  @UiThread
  public FindAdapter$ViewHolder_ViewBinding(FindAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class in item_staggered_find
    // makes the constructor throw, with a message naming the field.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    target.shadowButtomLayout = Utils.findRequiredViewAsType(source, R.id.shadow_buttom_layout, "field 'shadowButtomLayout'", RelativeLayout.class);
    target.playNumTxt = Utils.findRequiredViewAsType(source, R.id.play_num_txt, "field 'playNumTxt'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    // Only the @BindView fields are cleared; the holder's rootView and boundItem are left as they
    // were.
    target.coverImage = null;
    target.shadowButtomLayout = null;
    target.playNumTxt = null;
    target.imgLayout = null;
    target.titleTxt = null;
    target.userIconImg = null;
    target.userNameTxt = null;
    target.zanImg = null;
    target.zanTxt = null;
    target.gameNameTxt = null;
    target.typeImg = null;
  }
}
