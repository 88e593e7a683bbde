/*
 * Click handler that hands its stored presenter, dialog and version bean, together with the
 * clicked view, to CheckVersionPresenter.onNewVersionConfirm. It keeps no other state, and the
 * private constructor is reached only through create.
 */
package com.jaltefen.yoco.activity.startpage;

import android.view.View;

import com.jaltefen.yoco.beans.checkversion.CheckVersionResBean;

final class NewVersionConfirmListener implements View.OnClickListener {
  private final CheckVersionPresenter presenter;
  private final CheckVersionDialog dialog;
  private final CheckVersionResBean bean;

  private NewVersionConfirmListener(CheckVersionPresenter presenter, CheckVersionDialog dialog,
      CheckVersionResBean bean) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.bean = bean;
  }

  public static View.OnClickListener create(CheckVersionPresenter presenter,
      CheckVersionDialog dialog, CheckVersionResBean bean) {
    return new NewVersionConfirmListener(presenter, dialog, bean

    );
  }

  @Override
  public void onClick(View view) {
    CheckVersionPresenter.onNewVersionConfirm(presenter, dialog, bean, view);
  }
}
