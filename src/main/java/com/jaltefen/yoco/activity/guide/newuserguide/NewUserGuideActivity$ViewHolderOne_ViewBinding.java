/*
 * Wires page one of the new-user guide to its layout. The constructor looks up each view in the
 * inflated page by id and stores it in the matching ViewHolderOne field. It also routes clicks on
 * next_txt and next_layout to the holder's onViewClicked. ButterKnife.bind(this, view) in the
 * holder constructor creates this object, so every field is filled before the holder's own
 * listener setup runs. unbind reverses the constructor, and it may be called only once.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class NewUserGuideActivity$ViewHolderOne_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private NewUserGuideActivity.ViewHolderOne target;

  /**
   * The clickable views are kept here so unbind can remove the listeners it attached after the
   * holder fields are cleared.
   */
  private View viewNextTxt;

  private View viewNextLayout;

  @UiThread
  public NewUserGuideActivity$ViewHolderOne_ViewBinding(final NewUserGuideActivity.ViewHolderOne target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the page or the view has another type. The
    // error message names the field from the description string.
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.welcomeTxt = Utils.findRequiredViewAsType(source, R.id.welcome_txt, "field 'welcomeTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.boyTxt = Utils.findRequiredViewAsType(source, R.id.boy_txt, "field 'boyTxt'", TextView.class);
    target.boyCheckBox = Utils.findRequiredViewAsType(source, R.id.boy_check_box, "field 'boyCheckBox'", CheckBox.class);
    target.grilTxt = Utils.findRequiredViewAsType(source, R.id.gril_txt, "field 'grilTxt'", TextView.class);
    target.grilCheckBox = Utils.findRequiredViewAsType(source, R.id.gril_check_box, "field 'grilCheckBox'", CheckBox.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    // next_txt is fetched as a plain View, so one reference serves the field, the listener and the
    // later unbind.
    view = Utils.findRequiredView(source, R.id.next_txt, "field 'nextTxt' and method 'onViewClicked'");
    target.nextTxt = Utils.castView(view, R.id.next_txt, "field 'nextTxt'", TextView.class);
    viewNextTxt = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so one tap cannot advance the pager twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // next_layout goes to the same onViewClicked, which treats both ids alike.
    view = Utils.findRequiredView(source, R.id.next_layout, "field 'nextLayout' and method 'onViewClicked'");
    target.nextLayout = Utils.castView(view, R.id.next_layout, "field 'nextLayout'", RelativeLayout.class);
    viewNextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGuideActivity.ViewHolderOne target = this.target;
    // A second call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.welcomeTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.nameEdt = null;
    target.boyTxt = null;
    target.boyCheckBox = null;
    target.grilTxt = null;
    target.grilCheckBox = null;
    target.sexLayout = null;
    target.nextTxt = null;
    target.nextLayout = null;
    target.nameLayout = null;

    // The listeners capture the holder, so they are removed to stop the views from keeping it
    // reachable.
    viewNextTxt.setOnClickListener(null);
    viewNextTxt = null;
    viewNextLayout.setOnClickListener(null);
    viewNextLayout = null;
  }
}
