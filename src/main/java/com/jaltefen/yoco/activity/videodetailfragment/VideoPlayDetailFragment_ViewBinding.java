/*
 * ButterKnife binding for VideoPlayDetailFragment: the constructor finds each required view in the
 * source layout, stores it in the fragment's fields and sends clicks on the back and more buttons
 * to onViewClicked. unbind undoes this in reverse, clearing the fields and click listeners once.
 */
package com.jaltefen.yoco.activity.videodetailfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class VideoPlayDetailFragment_ViewBinding implements Unbinder {
  private VideoPlayDetailFragment target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View viewTitleBackImg;

  private View viewMoreImg;

  @UiThread
  public VideoPlayDetailFragment_ViewBinding(final VideoPlayDetailFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description when the id is missing or the view
    // has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    viewTitleBackImg = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", ImageView.class);
    viewMoreImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayDetailFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBackImg = null;
    target.moreImg = null;
    target.titleLayout = null;
    target.rootView = null;

    // Clearing listeners stops the views from keeping the fragment alive through the anonymous
    // click handlers.
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
    viewMoreImg.setOnClickListener(null);
    viewMoreImg = null;
  }
}
