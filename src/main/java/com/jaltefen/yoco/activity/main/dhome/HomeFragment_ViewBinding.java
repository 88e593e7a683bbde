/*
 * Finds the home fragment's views under a root view and assigns them to the fragment's fields.
 * Taps on the search icon and on the follow, recommend and album texts go to the fragment's
 * onViewClicked. The selected-state images, the pager and the act views are bound without
 * handlers. unbind, allowed once, nulls all thirteen fields and detaches the four listeners.
 */
package com.jaltefen.yoco.activity.main.dhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.NoScrollViewPager;
import com.jaltefen.yoco.R;

/**
 * Binds the views of HomeFragment to its fields and wires its click handler;
 * unbind() clears them again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, nulled by unbind; null here means the bindings are already cleared.
   */
  private HomeFragment target;

  /**
   * Raw references to the four clickable views, kept so unbind can remove their listeners.
   */
  private View viewSearchImg;
  private View viewFollowTxt;
  private View viewRecommendTxt;
  private View viewAlbumTxt;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    // Debounced listener: rapid repeat taps are filtered out and the tapped view goes to
    // onViewClicked. The fragment branches on the view's id there, because all four clickable
    // views share that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Follow, recommend and album texts each pair with a selected-state image bound right after
    // them, and all three texts share the handler.
    view = Utils.findRequiredView(source, R.id.follow_txt, "field 'followTxt' and method 'onViewClicked'");
    target.followTxt = Utils.castView(view, R.id.follow_txt, "field 'followTxt'", TextView.class);
    viewFollowTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followSelectedImg = Utils.findRequiredViewAsType(source, R.id.follow_selected_img, "field 'followSelectedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recommend_txt, "field 'recommendTxt' and method 'onViewClicked'");
    target.recommendTxt = Utils.castView(view, R.id.recommend_txt, "field 'recommendTxt'", TextView.class);
    viewRecommendTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendSelectedImg = Utils.findRequiredViewAsType(source, R.id.recommend_selected_img, "field 'recommendSelectedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.album_txt, "field 'albumTxt' and method 'onViewClicked'");
    target.albumTxt = Utils.castView(view, R.id.album_txt, "field 'albumTxt'", TextView.class);
    viewAlbumTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumSelectedImg = Utils.findRequiredViewAsType(source, R.id.album_selected_img, "field 'albumSelectedImg'", ImageView.class);
    // viewpager is cast to NoScrollViewPager, so castView throws if the layout puts another view
    // class at this id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.pageSwitchLayout = Utils.findRequiredViewAsType(source, R.id.page_switch_layout, "field 'pageSwitchLayout'", LinearLayout.class);
    target.actLayout = Utils.findRequiredViewAsType(source, R.id.act_layout, "field 'actLayout'", RelativeLayout.class);
    target.actImg = Utils.findRequiredViewAsType(source, R.id.act_img, "field 'actImg'", ImageView.class);
    target.actDeleteImg = Utils.findRequiredViewAsType(source, R.id.act_delete_img, "field 'actDeleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy plus early nulling makes a repeat call hit the check and throw.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImg = null;
    target.titleLayout = null;
    target.followTxt = null;
    target.followSelectedImg = null;
    target.recommendTxt = null;
    target.recommendSelectedImg = null;
    target.albumTxt = null;
    target.albumSelectedImg = null;
    target.viewpager = null;
    target.pageSwitchLayout = null;
    target.actLayout = null;
    target.actImg = null;
    target.actDeleteImg = null;

    // Detaching the listeners removes their captured fragment reference from the four views.
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewFollowTxt.setOnClickListener(null);
    viewFollowTxt = null;
    viewRecommendTxt.setOnClickListener(null);
    viewRecommendTxt = null;
    viewAlbumTxt.setOnClickListener(null);
    viewAlbumTxt = null;
  }
}
