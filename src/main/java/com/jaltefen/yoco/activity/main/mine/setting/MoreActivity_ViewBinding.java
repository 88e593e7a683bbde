/*
 * ButterKnife binding for MoreActivity. The constructor finds the list view and the logout row in
 * the given view tree and routes clicks on the row to onViewClicked. unbind undoes that work, and
 * it can run only once.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View logoutLayoutView;

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.moreListView = Utils.findRequiredViewAsType(source, R.id.more_list_view, "field 'moreListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout' and method 'onViewClicked'");
    target.logoutLayout = Utils.castView(view, R.id.logout_layout, "field 'logoutLayout'", RelativeLayout.class);
    // The row is kept so unbind can remove its listener after the target's fields are cleared.
    logoutLayoutView = view;
    // The debouncing listener drops further clicks until a posted reset has run on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreListView = null;
    target.logoutLayout = null;

    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
  }
}
