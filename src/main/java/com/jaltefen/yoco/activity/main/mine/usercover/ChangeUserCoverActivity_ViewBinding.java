/*
 * Binds ChangeUserCoverActivity's cover image and its two buttons by id, and routes clicks on both
 * buttons to onViewClicked(View), which tells them apart by id. The button views are also kept in
 * private fields so that unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once.
 */
package com.jaltefen.yoco.activity.main.mine.usercover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class ChangeUserCoverActivity_ViewBinding implements Unbinder {
  private ChangeUserCoverActivity target;

  private View viewSelectFormGalleryBtn;

  private View viewSelectFormAlbumBtn;

  @UiThread
  public ChangeUserCoverActivity_ViewBinding(final ChangeUserCoverActivity target, View source) {
    this.target = target;

    View view;
    // The cover image takes no clicks, so it is bound through the typed lookup alone and needs no
    // private reference.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_form_gallery_btn, "field 'selectFormGalleryBtn' and method 'onViewClicked'");
    target.selectFormGalleryBtn = Utils.castView(view, R.id.select_form_gallery_btn, "field 'selectFormGalleryBtn'", Button.class);
    viewSelectFormGalleryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_form_album_btn, "field 'selectFormAlbumBtn' and method 'onViewClicked'");
    target.selectFormAlbumBtn = Utils.castView(view, R.id.select_form_album_btn, "field 'selectFormAlbumBtn'", Button.class);
    viewSelectFormAlbumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserCoverActivity target = this.target;
    // Because target is cleared before the rest of the work, a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.selectFormGalleryBtn = null;
    target.selectFormAlbumBtn = null;

    viewSelectFormGalleryBtn.setOnClickListener(null);
    viewSelectFormGalleryBtn = null;
    viewSelectFormAlbumBtn.setOnClickListener(null);
    viewSelectFormAlbumBtn = null;
  }
}
