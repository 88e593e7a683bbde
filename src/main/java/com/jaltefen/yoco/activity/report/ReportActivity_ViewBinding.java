/*
 * Connects ReportActivity to its list view and report button, and sends button clicks to
 * onViewClicked through a debouncing listener. The button is also kept in viewReportBtn so that
 * unbind can remove its listener after the activity fields are cleared. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View viewReportBtn;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.report_list_view, "field 'reportListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'onViewClicked'");
    target.reportBtn = Utils.castView(view, R.id.report_btn, "field 'reportBtn'", Button.class);
    viewReportBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListView = null;
    target.reportBtn = null;

    // The listener holds the activity through target, so it is removed before the reference is
    // dropped.
    viewReportBtn.setOnClickListener(null);
    viewReportBtn = null;
  }
}
