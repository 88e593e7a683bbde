/*
 * Looks up the nickname screen's edit box by id in the given root view and stores it in the
 * activity's field. unbind() later nulls that field and drops the activity reference.
 */
package com.jaltefen.yoco.activity.main.mine.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class InPutUserNameActivityt_ViewBinding implements Unbinder {
  private InPutUserNameActivityt target;

  @UiThread
  public InPutUserNameActivityt_ViewBinding(InPutUserNameActivityt target, View source) {
    this.target = target;

    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'userNameEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutUserNameActivityt target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdt = null;
  }
}
