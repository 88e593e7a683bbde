/*
 * Connects the fields of UserAgreementDialog.ViewHolder to the views of an inflated layout and
 * clears them again. Each lookup in the constructor uses Utils.findRequiredViewAsType, which
 * throws if the view is missing or of another type. unbind nulls all five fields and throws
 * IllegalStateException when called a second time.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class UserAgreementDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private UserAgreementDialog.ViewHolder target;

  @UiThread
  public UserAgreementDialog$ViewHolder_ViewBinding(UserAgreementDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.mDialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'mDialogTitleTxt'", TextView.class);
    target.mDialogMsgTxt = Utils.findRequiredViewAsType(source, R.id.dialog_msg_txt, "field 'mDialogMsgTxt'", TextView.class);
    target.mDialogBtn1Btn = Utils.findRequiredViewAsType(source, R.id.dialog_btn1_btn, "field 'mDialogBtn1Btn'", Button.class);
    target.mDialogBtn2Btn = Utils.findRequiredViewAsType(source, R.id.dialog_btn2_btn, "field 'mDialogBtn2Btn'", Button.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the check above catches any repeated unbind, while the captured local
    // still lets this call clear the fields.
    this.target = null;

    target.mDialogTitleTxt = null;
    target.mDialogMsgTxt = null;
    target.mDialogBtn1Btn = null;
    target.mDialogBtn2Btn = null;
    target.mContentLayout = null;
  }
}
