/*
 * Attaches AboutMeActivity's list field to the view with id about_me_list_view, and clears that
 * field on unbind.
 */
package com.jaltefen.yoco.activity.main.message.aboutme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not an XListView, so a layout
    // change shows up at bind time.
    target.aboutMeListView = Utils.findRequiredViewAsType(source, R.id.about_me_list_view, "field 'aboutMeListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutMeListView = null;
  }
}
