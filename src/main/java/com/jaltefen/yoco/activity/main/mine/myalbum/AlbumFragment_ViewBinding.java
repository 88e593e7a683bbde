/*
 * Connects AlbumFragment to its inflated layout. The constructor finds each bound view by id,
 * stores it in the fragment's matching field, and installs click listeners that forward to the
 * fragment's onViewClicked handlers. The views that carry listeners are also kept here, so unbind
 * can detach them. AlbumFragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  private View createdTxtView;
  private View collectionTxtView;
  private View reloadBtnView;

  /**
   * Every lookup is required, so a layout missing one of these ids fails here during binding. The
   * description string names the field and handlers involved.
   */
  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.albumListView = Utils.findRequiredViewAsType(source, R.id.album_list_view, "field 'albumListView'", XListView.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    // The same view is used both as the fragment's field, after castView checks its type, and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.created_txt, "field 'createdTxt' and method 'onViewClicked'");
    target.createdTxt = Utils.castView(view, R.id.created_txt, "field 'createdTxt'", TextView.class);
    createdTxtView = view;
    createdTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_txt, "field 'collectionTxt' and method 'onViewClicked'");
    target.collectionTxt = Utils.castView(view, R.id.collection_txt, "field 'collectionTxt'", TextView.class);
    collectionTxtView = view;
    collectionTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn', method 'onViewClicked', and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // The reload button runs both handlers in order: onViewClicked(View) restyles the tabs and
    // refreshes, then onViewClicked() calls onRefresh, which normally returns early because
    // loading is already set.
    reloadBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.albumListView = null;
    target.defaultPage = null;
    target.createdTxt = null;
    target.collectionTxt = null;
    target.typeLayout = null;
    target.loaderrorImg = null;
    target.reloadBtn = null;

    createdTxtView.setOnClickListener(null);
    createdTxtView = null;
    collectionTxtView.setOnClickListener(null);
    collectionTxtView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
