package com.jaltefen.yoco.activity.main.mine.imagetextpreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.youth.banner.Banner;

/**
 * Binds the preview's views by id; the menu icon is wired in the activity.
 */
public class ImageTextPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  private ImageTextPreviewActivity target;

  @UiThread
  public ImageTextPreviewActivity_ViewBinding(ImageTextPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type. This binding sets no
    // listeners, so unbind() only clears fields.
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.selectedImgTxt = Utils.findRequiredViewAsType(source, R.id.selected_img_txt, "field 'selectedImgTxt'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.userSignTxt = Utils.findRequiredViewAsType(source, R.id.user_sign_txt, "field 'userSignTxt'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextPreviewActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uperImg = null;
    target.headerLayout = null;
    target.banner = null;
    target.selectedImgTxt = null;
    target.videoLayout = null;
    target.userIconImg = null;
    target.userNameTxt = null;
    target.userSignTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.titleTxt = null;
    target.contentTxt = null;
    target.rootView = null;
  }
}
