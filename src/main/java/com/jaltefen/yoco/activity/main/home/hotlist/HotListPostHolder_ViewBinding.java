/*
 * Binds the five views of a post row into HotListPostHolder by id and clears them on unbind. Each
 * lookup is required and typed, so a layout that lacks one of these ids, or holds a different view
 * class under it, fails at bind time.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.FolderTextView;

public class HotListPostHolder_ViewBinding implements Unbinder {
  private HotListPostHolder target;

  @UiThread
  public HotListPostHolder_ViewBinding(HotListPostHolder target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", FolderTextView.class);
    target.dynamicImageView = Utils.findRequiredViewAsType(source, R.id.dynamic_image_view, "field 'dynamicImageView'", DynamicImageView.class);
    target.topNumTxt = Utils.findRequiredViewAsType(source, R.id.top_num_txt, "field 'topNumTxt'", TextView.class);
    target.hotNumTxt = Utils.findRequiredViewAsType(source, R.id.hot_num_txt, "field 'hotNumTxt'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListPostHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the holder no longer holds these views once unbound.
    target.titleTxt = null;
    target.dynamicImageView = null;
    target.topNumTxt = null;
    target.hotNumTxt = null;
    target.itemLayout = null;
  }
}
