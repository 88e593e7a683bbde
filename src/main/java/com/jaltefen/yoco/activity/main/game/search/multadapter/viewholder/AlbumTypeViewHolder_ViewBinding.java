/*
 * Connects AlbumTypeViewHolder's annotated fields to views in its row layout and clears them
 * again. ButterKnife.bind in the holder's constructor creates it, and unbind may be called once.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class AlbumTypeViewHolder_ViewBinding implements Unbinder {
  private AlbumTypeViewHolder target;

  @UiThread
  public AlbumTypeViewHolder_ViewBinding(AlbumTypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so a layout change fails when the holder is created rather than on bind.
    target.albumCoverImg = Utils.findRequiredViewAsType(source, R.id.album_cover_img, "field 'albumCoverImg'", CornerImageView.class);
    target.albumNameTxt = Utils.findRequiredViewAsType(source, R.id.album_name_txt, "field 'albumNameTxt'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    target.typeTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'typeTitleLayout'", RelativeLayout.class);
    target.typeTitleMoreTxt = Utils.findRequiredViewAsType(source, R.id.type_title_more_txt, "field 'typeTitleMoreTxt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // The divider only has to exist; it is kept as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.typeTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.type_title_name_txt, "field 'typeTitleNameTxt'", TextView.class);
    target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.play_count_txt, "field 'playCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumTypeViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.albumCoverImg = null;
    target.albumNameTxt = null;
    target.videoCountTxt = null;
    target.typeTitleLayout = null;
    target.typeTitleMoreTxt = null;
    target.itemLayout = null;
    target.line = null;
    target.typeTitleNameTxt = null;
    target.playCountTxt = null;
  }
}
