/*
 * Connects ImageBrowseActivity's three view fields to views found by id under a source view, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, naming the field in the message.
 */
package com.jaltefen.yoco.activity.imagebrowser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.PhotoViewPager;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.browseViewPager = Utils.findRequiredViewAsType(source, R.id.browseViewPager, "field 'browseViewPager'", PhotoViewPager.class);
    target.selectedTxt = Utils.findRequiredViewAsType(source, R.id.selected_txt, "field 'selectedTxt'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browseViewPager = null;
    target.selectedTxt = null;
    target.rootView = null;
  }
}
