/*
 * Butter Knife binding that looks up the activity's web view and progress view in the given source
 * view by id and assigns them to its fields; unbind later nulls those fields and its own target,
 * so it works once per construction.
 */
package com.jaltefen.yoco.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.progress.MyProgress;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MyProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Target is nulled just below, so a second unbind throws here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
  }
}
