/*
 * Binds page three of the guide. Each view is looked up in the inflated page and stored in a
 * ViewHolderThree field. Clicks on next_txt and next_layout both go to the holder's onViewClicked,
 * which saves the user's choices. unbind clears those fields and listeners once, and calling it
 * again throws.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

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

public class NewUserGuideActivity$ViewHolderThree_ViewBinding implements Unbinder {
  private NewUserGuideActivity.ViewHolderThree target;

  private View viewNextTxt;

  private View viewNextLayout;

  @UiThread
  public NewUserGuideActivity$ViewHolderThree_ViewBinding(final NewUserGuideActivity.ViewHolderThree target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent from the page or has another type.
    target.reulerImg = Utils.findRequiredViewAsType(source, R.id.reuler_img, "field 'reulerImg'", ImageView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_txt, "field 'nextTxt' and method 'onViewClicked'");
    target.nextTxt = Utils.castView(view, R.id.next_txt, "field 'nextTxt'", TextView.class);
    viewNextTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout must hold a GuideNextAnim under anim_img, or this lookup throws.
    target.animImg = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'animImg'", GuideNextAnim.class);
    view = Utils.findRequiredView(source, R.id.next_layout, "field 'nextLayout' and method 'onViewClicked'");
    target.nextLayout = Utils.castView(view, R.id.next_layout, "field 'nextLayout'", RelativeLayout.class);
    viewNextLayout = view;
    // Both next views share one handler, so a tap on either one finishes the guide. Debouncing
    // keeps a rapid double tap from dispatching the save twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGuideActivity.ViewHolderThree target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reulerImg = null;
    target.bgImg = null;
    target.timeTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.nextTxt = null;
    target.animImg = null;
    target.nextLayout = null;

    // The listeners are removed after the holder fields are cleared. These views are still
    // reachable here through viewNextTxt and viewNextLayout.
    viewNextTxt.setOnClickListener(null);
    viewNextTxt = null;
    viewNextLayout.setOnClickListener(null);
    viewNextLayout = null;
  }
}
