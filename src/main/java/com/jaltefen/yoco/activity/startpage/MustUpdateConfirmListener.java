/*
 * Click handler that captures a presenter, dialog and version bean when created and forwards them,
 * with the clicked view, to the static CheckVersionPresenter.onMustUpdateConfirm. The fields are
 * final, so each listener stays tied to the one dialog and bean it was created with.
 */
package com.jaltefen.yoco.activity.startpage;

import android.view.View;

import com.jaltefen.yoco.beans.checkversion.CheckVersionResBean;

final class MustUpdateConfirmListener implements View.OnClickListener {
  private final CheckVersionPresenter presenter;
  private final CheckVersionDialog dialog;
  private final CheckVersionResBean bean;

  private MustUpdateConfirmListener(CheckVersionPresenter presenter, CheckVersionDialog dialog,
      CheckVersionResBean bean) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.bean = bean;
  }

  public static View.OnClickListener create(CheckVersionPresenter presenter,
      CheckVersionDialog dialog, CheckVersionResBean bean) {
    return new MustUpdateConfirmListener(presenter, dialog, bean);
  }

  @Override
  public void onClick(View view) {
    CheckVersionPresenter.onMustUpdateConfirm(presenter, dialog, bean, view);
  }
}
