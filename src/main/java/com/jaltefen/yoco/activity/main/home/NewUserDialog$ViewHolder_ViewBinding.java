/*
 * Connects the fields of NewUserDialog.ViewHolder to the views of an inflated layout and clears
 * them again. The constructor looks up each id under source with Utils.findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type. It keeps the holder so that unbind
 * can later null all six fields.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class NewUserDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private NewUserDialog.ViewHolder target;

  @UiThread
  public NewUserDialog$ViewHolder_ViewBinding(NewUserDialog.ViewHolder target, View source) {
    this.target = target;

    target.mDialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'mDialogTitleTxt'", TextView.class);
    target.mDialogMsgTxt = Utils.findRequiredViewAsType(source, R.id.dialog_msg_txt, "field 'mDialogMsgTxt'", TextView.class);
    target.mDialogBtn1Btn = Utils.findRequiredViewAsType(source, R.id.dialog_btn1_btn, "field 'mDialogBtn1Btn'", Button.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mDialogNewVersionImg = Utils.findRequiredViewAsType(source, R.id.dialog_new_version_img, "field 'mDialogNewVersionImg'", ImageView.class);
    target.mCloseImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'mCloseImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mDialogTitleTxt = null;
    target.mDialogMsgTxt = null;
    target.mDialogBtn1Btn = null;
    target.mContentLayout = null;
    target.mDialogNewVersionImg = null;
    target.mCloseImg = null;
  }
}
