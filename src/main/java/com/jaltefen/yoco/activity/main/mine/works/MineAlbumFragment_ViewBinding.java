/*
 * Wires MineAlbumFragment's bound fields to views in its layout and routes taps on the two top
 * buttons to onViewClicked; unbind reverses both. The two button views are also kept in fields
 * here, so unbind can remove their listeners after the fragment's fields are nulled. Construction
 * needs every id present with the expected type.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class MineAlbumFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  private MineAlbumFragment target;

  /**
   * Kept apart from target.creatBtn so its listener can still be removed once that field is null.
   */
  private View creatBtnView;

  private View collectionBtnView;

  @UiThread
  public MineAlbumFragment_ViewBinding(final MineAlbumFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split because the same view also gets a click listener; a
    // missing id produces an error naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.creat_btn, "field 'creatBtn' and method 'onViewClicked'");
    target.creatBtn = Utils.castView(view, R.id.creat_btn, "field 'creatBtn'", TextView.class);
    creatBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs the
    // re-enable step it posts, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'onViewClicked'");
    target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", TextView.class);
    collectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners are looked up and cast in one step.
    target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recycler_view, "field 'albumRecyclerView'", XRecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creatBtn = null;
    target.collectionBtn = null;
    target.albumRecyclerView = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.nestedScrollView = null;

    // Removing the listeners drops the references their anonymous classes hold to the fragment.
    creatBtnView.setOnClickListener(null);
    creatBtnView = null;
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
  }
}
