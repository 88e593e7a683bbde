/*
 * Connects CollectionAlbumDetailActivity to its layout: the constructor finds each view by id
 * under source, stores it in the activity's matching field, and sets click listeners on the back
 * image, the user row and the subscribe text that all forward to onViewClicked, which tells them
 * apart by view id. unbind reverses this by nulling the activity's fields and removing the three
 * listeners, and it may be called only once.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.xlistview.XListView;

public class CollectionAlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private CollectionAlbumDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTitleLeftImg;
  private View viewUserLayout;
  private View viewCollectionTxt;

  @UiThread
  public CollectionAlbumDetailActivity_ViewBinding(final CollectionAlbumDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view raises an error naming the field in this description string.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onViewClicked'");
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    viewUserLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_txt, "field 'collectionTxt' and method 'onViewClicked'");
    target.collectionTxt = Utils.castView(view, R.id.collection_txt, "field 'collectionTxt'", TextView.class);
    viewCollectionTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.collectionAlbumDetailListView = Utils.findRequiredViewAsType(source, R.id.collection_album_detail_list_view, "field 'collectionAlbumDetailListView'", XListView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerImgLayout = Utils.findRequiredViewAsType(source, R.id.header_img_layout, "field 'headerImgLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAlbumDetailActivity target = this.target;
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.titleLeftImg = null;
    target.titleTxt = null;
    target.headerImg = null;
    target.userNameTxt = null;
    target.userLayout = null;
    target.collectionTxt = null;
    target.headerLayout = null;
    target.collectionAlbumDetailListView = null;
    target.rootView = null;
    target.uperImg = null;
    target.headerImgLayout = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewUserLayout.setOnClickListener(null);
    viewUserLayout = null;
    viewCollectionTxt.setOnClickListener(null);
    viewCollectionTxt = null;
  }
}
