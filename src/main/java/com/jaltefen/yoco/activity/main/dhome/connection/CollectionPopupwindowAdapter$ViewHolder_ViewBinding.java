/*
 * Wires the five views of one collection list row into a CollectionPopupwindowAdapter.ViewHolder,
 * and clears them again. The constructor looks each view up by id in the row's root view and casts
 * it to the field's type. unbind drops the target and nulls the same five fields, so it may run
 * only once per instance.
 */
package com.jaltefen.yoco.activity.main.dhome.connection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class CollectionPopupwindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionPopupwindowAdapter.ViewHolder target;

  @UiThread
  public CollectionPopupwindowAdapter$ViewHolder_ViewBinding(CollectionPopupwindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row layout or
    // the view has another type, so the row layout must contain all five ids.
    target.collectionCoverImg = Utils.findRequiredViewAsType(source, R.id.collection_cover_img, "field 'collectionCoverImg'", CornerImageView.class);
    target.collectionCoverLayout = Utils.findRequiredViewAsType(source, R.id.collection_cover_layout, "field 'collectionCoverLayout'", RelativeLayout.class);
    target.collectionName = Utils.findRequiredViewAsType(source, R.id.collection_name, "field 'collectionName'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.play_count_txt, "field 'playCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPopupwindowAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionCoverImg = null;
    target.collectionCoverLayout = null;
    target.collectionName = null;
    target.videoCountTxt = null;
    target.playCountTxt = null;
  }
}
