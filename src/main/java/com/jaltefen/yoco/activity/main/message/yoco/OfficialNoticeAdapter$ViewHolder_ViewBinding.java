/*
 * Binds the seven views of one OfficialNoticeAdapter.ViewHolder from an inflated row and later
 * clears them. The constructor looks up each id under the given source view and casts it to the
 * field's type. It fails if a view is missing or has another type. unbind nulls the same fields
 * and may run only once per binding.
 */
package com.jaltefen.yoco.activity.main.message.yoco;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class OfficialNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; after that it is null, which marks the binding as
   * cleared.
   */
  private OfficialNoticeAdapter.ViewHolder target;

  @UiThread
  public OfficialNoticeAdapter$ViewHolder_ViewBinding(OfficialNoticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    target.chatContentTxt = Utils.findRequiredViewAsType(source, R.id.chat_content_txt, "field 'chatContentTxt'", TextView.class);
    target.activityImg = Utils.findRequiredViewAsType(source, R.id.activity_img, "field 'activityImg'", CornerImageView.class);
    target.activityTxt = Utils.findRequiredViewAsType(source, R.id.activity_txt, "field 'activityTxt'", TextView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
    target.invisibleView = Utils.findRequiredViewAsType(source, R.id.invisible_view, "field 'invisibleView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialNoticeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder outlive its row without keeping the views
    // reachable through these fields.
    target.timeTxt = null;
    target.headerImg = null;
    target.chatContentTxt = null;
    target.activityImg = null;
    target.activityTxt = null;
    target.activityLayout = null;
    target.invisibleView = null;
  }
}
