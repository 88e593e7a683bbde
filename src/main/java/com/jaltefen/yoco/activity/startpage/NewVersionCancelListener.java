/*
 * Click handler bound to one presenter, dialog and version bean that sends each click, with its
 * view, to CheckVersionPresenter.onNewVersionCancel. The static factory hides the constructor, so
 * instances are made only through create.
 */
package com.jaltefen.yoco.activity.startpage;

import android.view.View;

import com.jaltefen.yoco.beans.checkversion.CheckVersionResBean;

final class NewVersionCancelListener implements View.OnClickListener {
  private final CheckVersionPresenter presenter;
  private final CheckVersionDialog dialog;
  private final CheckVersionResBean bean;

  private NewVersionCancelListener(CheckVersionPresenter presenter, CheckVersionDialog dialog,
      CheckVersionResBean bean) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.bean = bean;
  }

  public static View.OnClickListener create(CheckVersionPresenter presenter,
      CheckVersionDialog dialog, CheckVersionResBean bean) {
    return new NewVersionCancelListener(presenter, dialog, bean);
  }

  @Override
  public void onClick(View view) {
    CheckVersionPresenter.onNewVersionCancel(presenter, dialog, bean, view);
  }
}
