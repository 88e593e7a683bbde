/*
 * Binds page two, the type-list page. Views from the inflated page go into ViewHolderTwo fields,
 * including the RecyclerView that the activity fills later in setupTypeList. Both next views call
 * the holder's onViewClicked through debouncing listeners. unbind clears the fields and detaches
 * the listeners, and it throws if the bindings were already cleared.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class NewUserGuideActivity$ViewHolderTwo_ViewBinding implements Unbinder {
  private NewUserGuideActivity.ViewHolderTwo target;

  private View viewNextTxt;

  private View viewNextLayout;

  @UiThread
  public NewUserGuideActivity$ViewHolderTwo_ViewBinding(final NewUserGuideActivity.ViewHolderTwo target,
      View source) {
    this.target = target;

    View view;
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_txt, "field 'welcomeTxt'", TextView.class);
    // The activity later reads noticeTxt's layout text back and prepends the user name, so this
    // view must exist in the page.
    target.noticeTxt = Utils.findRequiredViewAsType(source, R.id.notice_txt, "field 'noticeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_txt, "field 'nextTxt' and method 'onViewClicked'");
    target.nextTxt = Utils.castView(view, R.id.next_txt, "field 'nextTxt'", TextView.class);
    viewNextTxt = view;
    // Both next views use the same handler. On either tap the holder advances to page three and
    // starts the next typewriter stage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.animImg = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'animImg'", GuideNextAnim.class);
    view = Utils.findRequiredView(source, R.id.next_layout, "field 'nextLayout' and method 'onViewClicked'");
    target.nextLayout = Utils.castView(view, R.id.next_layout, "field 'nextLayout'", RelativeLayout.class);
    viewNextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // recyclerView is bound after the listeners. Each lookup is independent, so the order has no
    // effect.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGuideActivity.ViewHolderTwo target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.welcomeTxt = null;
    target.noticeTxt = null;
    target.nextTxt = null;
    target.animImg = null;
    target.nextLayout = null;
    target.recyclerView = null;

    // viewNextTxt and viewNextLayout are still set at this point, because only unbind nulls them.
    viewNextTxt.setOnClickListener(null);
    viewNextTxt = null;
    viewNextLayout.setOnClickListener(null);
    viewNextLayout = null;
  }
}
