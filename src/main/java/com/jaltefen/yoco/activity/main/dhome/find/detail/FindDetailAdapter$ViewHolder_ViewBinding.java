/*
 * Attaches each view field of FindDetailAdapter.ViewHolder to its child of the item view by
 * resource id, and clears every field again on unbind. The constructor resolves all ids at once
 * through ButterKnife's Utils. Those lookups throw when a view is absent or is not of the
 * requested class, so a layout missing any of these ids fails when the holder is created rather
 * than on first use. unbind drops the holder reference before nulling the fields, so a second
 * unbind finds null and throws instead of quietly doing nothing.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.Mylistview;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class FindDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private FindDetailAdapter.ViewHolder holder;

  /**
   * The view must be the inflated row root that contains every id below. The quoted field name in
   * each lookup only labels the error raised when that view is missing.
   */
  @UiThread
  public FindDetailAdapter$ViewHolder_ViewBinding(FindDetailAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // The divider is used as a plain View, so it needs only a presence check and no cast.
    holder.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    // The typed lookup casts the found view to the given class. For example, media_controller must
    // be the project's MediaController, or binding fails here.
    holder.videoTextureView = Utils.findRequiredViewAsType(view, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    holder.coverImage = Utils.findRequiredViewAsType(view, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    holder.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    holder.backImg = Utils.findRequiredViewAsType(view, R.id.back_img, "field 'backImg'", ImageView.class);
    holder.titleTxt = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    holder.controllerStopPlay = Utils.findRequiredViewAsType(view, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    holder.controllerCurrentTime = Utils.findRequiredViewAsType(view, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    holder.controllerProgressBar = Utils.findRequiredViewAsType(view, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    holder.controllerEndTime = Utils.findRequiredViewAsType(view, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    holder.allScreenImg = Utils.findRequiredViewAsType(view, R.id.all_screen_img, "field 'allScreenImg'", ImageButton.class);
    holder.mediaController = Utils.findRequiredViewAsType(view, R.id.media_controller, "field 'mediaController'", MediaController.class);
    holder.videoLayout = Utils.findRequiredViewAsType(view, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    holder.videoFrameLayout = Utils.findRequiredViewAsType(view, R.id.video_frame_layout, "field 'videoFrameLayout'", FrameLayout.class);
    holder.videoTitleTxt = Utils.findRequiredViewAsType(view, R.id.video_title_txt, "field 'videoTitleTxt'", TextView.class);
    holder.gameNameTxt = Utils.findRequiredViewAsType(view, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    holder.gameTagsTxt = Utils.findRequiredViewAsType(view, R.id.game_tags_txt, "field 'gameTagsTxt'", TextView.class);
    holder.userIconImg = Utils.findRequiredViewAsType(view, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    holder.uperImg = Utils.findRequiredViewAsType(view, R.id.uper_img, "field 'uperImg'", ImageView.class);
    holder.headerLayout = Utils.findRequiredViewAsType(view, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    holder.userNameTxt = Utils.findRequiredViewAsType(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    holder.userSignTxt = Utils.findRequiredViewAsType(view, R.id.user_sign_txt, "field 'userSignTxt'", TextView.class);
    holder.followBtn = Utils.findRequiredViewAsType(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
    holder.followLayout = Utils.findRequiredViewAsType(view, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    holder.collectionLayout = Utils.findRequiredViewAsType(view, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    holder.commentLayout = Utils.findRequiredViewAsType(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    holder.commentListView = Utils.findRequiredViewAsType(view, R.id.comment_list_view, "field 'commentListView'", Mylistview.class);
    holder.commentTotalTxt = Utils.findRequiredViewAsType(view, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    holder.commentListLayout = Utils.findRequiredViewAsType(view, R.id.comment_list_layout, "field 'commentListLayout'", LinearLayout.class);
    holder.videoInfoLayout = Utils.findRequiredViewAsType(view, R.id.video_info_layout, "field 'videoInfoLayout'", LinearLayout.class);
    holder.itemLayout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    holder.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    holder.zanLayout = Utils.findRequiredViewAsType(view, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
    holder.zanNumTxt = Utils.findRequiredViewAsType(view, R.id.zan_num_txt, "field 'zanNumTxt'", TextView.class);
    holder.zanImg = Utils.findRequiredViewAsType(view, R.id.zan_img, "field 'zanImg'", ImageView.class);
    holder.commentCountTxt = Utils.findRequiredViewAsType(view, R.id.comment_count_txt, "field 'commentCountTxt'", TextView.class);
  }

  /**
   * Can run only once per binding; overriding classes must call through because of the CallSuper
   * rule.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The holder is kept in a local so the field can be cleared first while the views are still
    // reachable for nulling.
    FindDetailAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the field before touching the views means a later unbind sees null and throws, even
    // if this call failed partway.
    this.holder = null;

    // Nulling each field lets the views, and the context they hold, be collected even while the
    // holder object itself stays referenced elsewhere.
    holder.line = null;
    holder.videoTextureView = null;
    holder.coverImage = null;
    holder.loadingView = null;
    holder.backImg = null;
    holder.titleTxt = null;
    holder.controllerStopPlay = null;
    holder.controllerCurrentTime = null;
    holder.controllerProgressBar = null;
    holder.controllerEndTime = null;
    holder.allScreenImg = null;
    holder.mediaController = null;
    holder.videoLayout = null;
    holder.videoFrameLayout = null;
    holder.videoTitleTxt = null;
    holder.gameNameTxt = null;
    holder.gameTagsTxt = null;
    holder.userIconImg = null;
    holder.uperImg = null;
    holder.headerLayout = null;
    holder.userNameTxt = null;
    holder.userSignTxt = null;
    holder.followBtn = null;
    holder.followLayout = null;
    holder.collectionLayout = null;
    holder.commentLayout = null;
    holder.commentListView = null;
    holder.commentTotalTxt = null;
    holder.commentListLayout = null;
    holder.videoInfoLayout = null;
    holder.itemLayout = null;
    holder.rootView = null;
    holder.zanLayout = null;
    holder.zanNumTxt = null;
    holder.zanImg = null;
    holder.commentCountTxt = null;
  }
}
