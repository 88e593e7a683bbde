/*
 * Fills the signature screen's edit box and counter label fields by looking each one up by id in
 * the given root view, and nulls them again on unbind.
 */
package com.jaltefen.yoco.activity.main.mine.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class InPutSignActivityt_ViewBinding implements Unbinder {
  private InPutSignActivityt target;

  @UiThread
  public InPutSignActivityt_ViewBinding(InPutSignActivityt target, View source) {
    this.target = target;

    // If the view is missing or has another type, this fails with an error that names the field.
    target.signEdt = Utils.findRequiredViewAsType(source, R.id.sign_edt, "field 'signEdt'", EditText.class);
    target.inputCountTxt = Utils.findRequiredViewAsType(source, R.id.input_count_txt, "field 'inputCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutSignActivityt target = this.target;
    // A second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signEdt = null;
    target.inputCountTxt = null;
  }
}
