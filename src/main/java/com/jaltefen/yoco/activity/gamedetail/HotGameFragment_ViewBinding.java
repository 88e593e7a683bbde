/*
 * Connects HotGameFragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each required view by id in source and casts it to the field's
 * type; Utils.findRequiredViewAsType throws, naming the field, when a view is missing. unbind
 * nulls every field and drops the target reference, so it can succeed only once and a second call
 * throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.gamedetail;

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
import com.common.widgets.xrecyclerview.XRecyclerView;

public class HotGameFragment_ViewBinding implements Unbinder {
  private HotGameFragment target;

  @UiThread
  public HotGameFragment_ViewBinding(HotGameFragment target, View source) {
    this.target = target;

    // source is the root view given to ButterKnife.bind in onCreateView.
    target.gameVideoListRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_video_list_recycler_view, "field 'gameVideoListRecyclerView'", XRecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameFragment target = this.target;
    // target doubles as the bound flag: it is null only after unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later use of them throws a
    // NullPointerException.
    target.gameVideoListRecyclerView = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;
  }
}
