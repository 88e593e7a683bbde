/*
 * Binds a CollectionPopupwindow to its layout with ButterKnife. Four views are looked up and
 * stored in the target's fields. The close icon is stored too and gets a click listener that calls
 * target.onViewClicked. The close view is also kept in closeImgView so that unbind can detach the
 * listener after nulling the target's fields. unbind may run only once.
 */
package com.jaltefen.yoco.activity.main.dhome.connection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class CollectionPopupwindow_ViewBinding implements Unbinder {
  private CollectionPopupwindow target;

  private View closeImgView;

  @UiThread
  public CollectionPopupwindow_ViewBinding(final CollectionPopupwindow target, View source) {
    this.target = target;

    View view;
    target.collectionTotalTxt = Utils.findRequiredViewAsType(source, R.id.collection_total_txt, "field 'collectionTotalTxt'", TextView.class);
    target.collectionListView = Utils.findRequiredViewAsType(source, R.id.collection_list_view, "field 'collectionListView'", XListView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    // The close view is fetched as a plain View first so that one reference can be cast into the
    // field and also carry the listener.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap on close calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPopupwindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionTotalTxt = null;
    target.collectionListView = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
    target.closeImg = null;

    // Detaching the listener stops a later click from reaching a popup whose bound fields are
    // already null.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
