/*
 * Connects AddCollectionFileActivity's six view fields to views found in a source view, and routes
 * clicks on the delete row and cover image to the activity's onViewClicked. The constructor looks
 * up each view by id and fails if a required view is missing or has the wrong type. It also keeps
 * the two clickable views so their listeners can be removed later. unbind reverses all of this by
 * nulling the activity's fields and detaching both listeners.
 */
package com.jaltefen.yoco.activity.main.dhome.connection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class AddCollectionFileActivity_ViewBinding implements Unbinder {
  private AddCollectionFileActivity target;

  private View viewDeleteAlbumLayout;

  private View viewCoverImage;

  @UiThread
  public AddCollectionFileActivity_ViewBinding(final AddCollectionFileActivity target,
      View source) {
    this.target = target;

    View view;
    target.privateSwitch = Utils.findRequiredViewAsType(source, R.id.private_switch, "field 'privateSwitch'", Switch.class);
    target.fileNameEdt = Utils.findRequiredViewAsType(source, R.id.file_name_edt, "field 'fileNameEdt'", EditText.class);
    // The description string names both the field and the click method, so a missing view is
    // reported against each of them.
    view = Utils.findRequiredView(source, R.id.delete_album_layout, "field 'deleteAlbumLayout' and method 'onViewClicked'");
    target.deleteAlbumLayout = Utils.castView(view, R.id.delete_album_layout, "field 'deleteAlbumLayout'", LinearLayout.class);
    viewDeleteAlbumLayout = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two dialogs or two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_image, "field 'coverImage' and method 'onViewClicked'");
    target.coverImage = Utils.castView(view, R.id.cover_image, "field 'coverImage'", ImageView.class);
    viewCoverImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.introductionEdt = Utils.findRequiredViewAsType(source, R.id.introduction_edt, "field 'introductionEdt'", EditText.class);
    target.changeCoverNoticeTxt = Utils.findRequiredViewAsType(source, R.id.change_cover_notice_txt, "field 'changeCoverNoticeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCollectionFileActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privateSwitch = null;
    target.fileNameEdt = null;
    target.deleteAlbumLayout = null;
    target.coverImage = null;
    target.introductionEdt = null;
    target.changeCoverNoticeTxt = null;

    // Removing the listeners drops their captured references to the activity.
    viewDeleteAlbumLayout.setOnClickListener(null);
    viewDeleteAlbumLayout = null;
    viewCoverImage.setOnClickListener(null);
    viewCoverImage = null;
  }
}
