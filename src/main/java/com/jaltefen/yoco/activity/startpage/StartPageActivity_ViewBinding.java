package com.jaltefen.yoco.activity.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

/**
 * Binds StartPageActivity's views. Clicks on the ad image and the time text both go to
 * onViewClicked, which must tell them apart by id.
 */
public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  private View adImgView;

  private View timeTxtView;

  @UiThread
  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    target.copyrightTxt = Utils.findRequiredViewAsType(source, R.id.copyright_txt, "field 'copyrightTxt'", TextView.class);
    // Throws if ad_img is missing or is not an ImageView, and the quoted field name appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'mAdImg' and method 'onViewClicked'");
    target.mAdImg = Utils.castView(view, R.id.ad_img, "field 'mAdImg'", ImageView.class);
    adImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_txt, "field 'mTimeTxt' and method 'onViewClicked'");
    target.mTimeTxt = Utils.castView(view, R.id.time_txt, "field 'mTimeTxt'", TextView.class);
    timeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", RelativeLayout.class);
  }

  /**
   * A second call throws, since target is cleared first. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyrightTxt = null;
    target.mAdImg = null;
    target.mTimeTxt = null;
    target.mAdLayout = null;

    // Detaches the listeners so the views stop holding the activity through them.
    adImgView.setOnClickListener(null);
    adImgView = null;
    timeTxtView.setOnClickListener(null);
    timeTxtView = null;
  }
}
