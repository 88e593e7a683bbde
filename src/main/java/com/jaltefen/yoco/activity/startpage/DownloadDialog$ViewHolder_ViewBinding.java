/*
 * Binds the three views of a DownloadDialog.ViewHolder from an inflated layout and later clears
 * them. The constructor finds each by id and stores it with its widget type; unbind nulls the
 * fields and the holder reference and throws on a second call.
 */
package com.jaltefen.yoco.activity.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class DownloadDialog$ViewHolder_ViewBinding implements Unbinder {
  private DownloadDialog.ViewHolder target;

  @UiThread
  public DownloadDialog$ViewHolder_ViewBinding(DownloadDialog.ViewHolder target, View source) {
    this.target = target;

    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
    target.pregress = Utils.findRequiredViewAsType(source, R.id.pregress, "field 'pregress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialog.ViewHolder target = this.target;
    // After the first unbind target is null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTxt = null;
    target.progressTxt = null;
    target.pregress = null;
  }
}
