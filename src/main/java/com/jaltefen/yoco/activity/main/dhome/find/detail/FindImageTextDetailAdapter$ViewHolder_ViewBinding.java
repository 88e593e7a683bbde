/*
 * Binds and releases the view fields of the adapter's ViewHolder, which its constructor reaches
 * through ButterKnife.bind. The constructor looks up each field by resource id inside the given
 * item view and writes it into the holder. unbind later nulls those same fields and drops the
 * holder reference. The two run in that order, once each, because a second unbind throws. Each
 * field looked up in the constructor has a matching null in unbind, and any new field needs both.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.Mylistview;
import com.youth.banner.Banner;

public class FindImageTextDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects a repeated call.
   */
  private FindImageTextDetailAdapter.ViewHolder target;

  @UiThread
  public FindImageTextDetailAdapter$ViewHolder_ViewBinding(FindImageTextDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the last argument names the
    // field in that message. A layout that lacks any of these ids therefore fails at bind time,
    // not at first use.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The AsType variant also casts to the given class, and it throws if the layout holds a view
    // of another type under that id.
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.userSignTxt = Utils.findRequiredViewAsType(source, R.id.user_sign_txt, "field 'userSignTxt'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.selectedImgTxt = Utils.findRequiredViewAsType(source, R.id.selected_img_txt, "field 'selectedImgTxt'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'commentTxt'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", Mylistview.class);
    target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", LinearLayout.class);
    target.imagetextInfoLayout = Utils.findRequiredViewAsType(source, R.id.imagetext_info_layout, "field 'imagetextInfoLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tip_txt, "field 'tipTxt'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, or these fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the nulling below still reach the holder after this.target has been
    // cleared.
    FindImageTextDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field keeps the holder from holding the item's views reachable after
    // unbinding.
    target.line = null;
    target.userIconImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.userSignTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.banner = null;
    target.selectedImgTxt = null;
    target.videoLayout = null;
    target.titleTxt = null;
    target.contentTxt = null;
    target.zanTxt = null;
    target.commentTxt = null;
    target.infoLayout = null;
    target.commentListView = null;
    target.commentTotalTxt = null;
    target.commentListLayout = null;
    target.imagetextInfoLayout = null;
    target.itemLayout = null;
    target.rootView = null;
    target.tipTxt = null;
    target.shareTxt = null;
  }
}
