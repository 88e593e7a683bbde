/*
 * Connects TopTypeViewHolder to its layout. The constructor, reached through ButterKnife.bind in
 * the holder, looks up the name, more, arrow and inner list views by id and fails if one is
 * missing or has another type; unbind clears them.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class TopTypeViewHolder_ViewBinding implements Unbinder {
  private TopTypeViewHolder target;

  @UiThread
  public TopTypeViewHolder_ViewBinding(TopTypeViewHolder target, View source) {
    this.target = target;

    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'moreTxt'", TextView.class);
    target.rightArrowImg = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'rightArrowImg'", ImageView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'topRecyclerView'", RecyclerView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTypeViewHolder target = this.target;
    // unbind can run only once: after the first call target is null, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTxt = null;
    target.rightArrowImg = null;
    target.topRecyclerView = null;
    target.nameTxt = null;
  }
}
