/*
 * Binds the six views of a CheckVersionDialog.ViewHolder from an inflated layout and later clears
 * them. The constructor finds each view by resource id under the given root and stores it, cast to
 * its widget type, in the matching holder field. unbind nulls those fields and drops the holder
 * reference, so each binding can be unbound only once.
 */
package com.jaltefen.yoco.activity.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class CheckVersionDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private CheckVersionDialog.ViewHolder target;

  @UiThread
  public CheckVersionDialog$ViewHolder_ViewBinding(CheckVersionDialog.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type; the quoted field name appears in that failure message.
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'dialogTitleTxt'", TextView.class);
    target.dialogNewVersionImg = Utils.findRequiredViewAsType(source, R.id.dialog_new_version_img, "field 'dialogNewVersionImg'", ImageView.class);
    target.dialogMsgTxt = Utils.findRequiredViewAsType(source, R.id.dialog_msg_txt, "field 'dialogMsgTxt'", TextView.class);
    target.dialogBtn1Btn = Utils.findRequiredViewAsType(source, R.id.dialog_btn1_btn, "field 'dialogBtn1Btn'", Button.class);
    target.dialogBtn2Btn = Utils.findRequiredViewAsType(source, R.id.dialog_btn2_btn, "field 'dialogBtn2Btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckVersionDialog.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.dialogTitleTxt = null;
    target.dialogNewVersionImg = null;
    target.dialogMsgTxt = null;
    target.dialogBtn1Btn = null;
    target.dialogBtn2Btn = null;
  }
}
