/*
 * Click handler that passes its captured dialog and the clicked view to
 * CheckVersionPresenter.onMustUpdateExit. Unlike the confirm handler, it carries no presenter or
 * version bean.
 */
package com.jaltefen.yoco.activity.startpage;

import android.view.View;

final class MustUpdateExitListener implements View.OnClickListener {
  private final CheckVersionDialog dialog;

  private MustUpdateExitListener(CheckVersionDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CheckVersionDialog dialog) {
    return new MustUpdateExitListener(dialog);
  }

  @Override
  public void onClick(View view) {
    CheckVersionPresenter.onMustUpdateExit(dialog, view);
  }
}
