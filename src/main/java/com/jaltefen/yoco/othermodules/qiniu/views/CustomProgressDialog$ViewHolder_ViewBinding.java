/*
 * Connects a CustomProgressDialog.ViewHolder to its layout: the constructor looks up the message
 * text, progress bar, progress text and count text by id inside the given root view and assigns
 * them to the holder's fields, and unbind clears those fields again.
 */
package com.jaltefen.yoco.othermodules.qiniu.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class CustomProgressDialog$ViewHolder_ViewBinding implements Unbinder {
  private CustomProgressDialog.ViewHolder target;

  @UiThread
  public CustomProgressDialog$ViewHolder_ViewBinding(CustomProgressDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here rather than at
    // first use.
    target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'mMessageTxt'", TextView.class);
    target.mPregress = Utils.findRequiredViewAsType(source, R.id.pregress, "field 'mPregress'", ProgressBar.class);
    target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'mProgressTxt'", TextView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProgressDialog.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTxt = null;
    target.mPregress = null;
    target.mProgressTxt = null;
    target.mNumTxt = null;
  }
}
