/*
 * Connects UpdateUserInfoActivity's view fields to views in its layout and routes clicks from
 * seven views to the activity's single onViewClicked(View) method. The constructor looks up each
 * view by id in source and stores it in the activity's field with a checked cast. It also keeps
 * the clickable views in private fields so that unbind can later detach their listeners. unbind
 * clears the activity's view fields and those listeners, and may run only once per binding.
 */
package com.jaltefen.yoco.activity.main.mine.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private UpdateUserInfoActivity target;

  private View viewHeaderImg;

  private View viewSignTxt;

  private View viewSignLayout;

  private View viewUserNameLayout;

  private View viewUserGenderLayout;

  private View viewUserBirthdayLayout;

  private View viewUserPlaceLayout;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, if the layout has no view with this
    // id. A layout edit that drops an id therefore fails when the activity binds, not later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", ImageView.class);
    viewHeaderImg = view;
    // The debouncing listener lets one click through and drops repeat clicks that arrive before it
    // has been handled. All seven listeners pass the clicked view to onViewClicked, which must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectImgLayout = Utils.findRequiredViewAsType(source, R.id.select_img_layout, "field 'selectImgLayout'", RelativeLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    // userNameEdt is bound as a TextView, so the activity's field must be declared as TextView or
    // a supertype for this assignment to compile.
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'userNameEdt'", TextView.class);
    target.userBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.user_birthday_txt, "field 'userBirthdayTxt'", TextView.class);
    target.signArrowImg = Utils.findRequiredViewAsType(source, R.id.sign_arrow_img, "field 'signArrowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_txt, "field 'signTxt' and method 'onViewClicked'");
    target.signTxt = Utils.castView(view, R.id.sign_txt, "field 'signTxt'", EditText.class);
    viewSignTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userPlaceTxt = Utils.findRequiredViewAsType(source, R.id.user_place_txt, "field 'userPlaceTxt'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayout' and method 'onViewClicked'");
    target.signLayout = Utils.castView(view, R.id.sign_layout, "field 'signLayout'", RelativeLayout.class);
    viewSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserGenderTxt = Utils.findRequiredViewAsType(source, R.id.user_gender_txt, "field 'mUserGenderTxt'", TextView.class);
    // The four layout rows from here on have click handlers but no field in the activity, so only
    // the private view fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.user_name_layout, "method 'onViewClicked'");
    viewUserNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gender_layout, "method 'onViewClicked'");
    viewUserGenderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday_layout, "method 'onViewClicked'");
    viewUserBirthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_place_layout, "method 'onViewClicked'");
    viewUserPlaceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call still hits the guard above even
    // if a later step here throws.
    this.target = null;

    target.headerImg = null;
    target.selectImgLayout = null;
    target.nameTxt = null;
    target.userNameEdt = null;
    target.userBirthdayTxt = null;
    target.signArrowImg = null;
    target.signTxt = null;
    target.userPlaceTxt = null;
    target.txt = null;
    target.signLayout = null;
    target.mUserGenderTxt = null;

    // Each listener is removed so the view no longer calls into the activity, then the private
    // reference is dropped.
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewSignTxt.setOnClickListener(null);
    viewSignTxt = null;
    viewSignLayout.setOnClickListener(null);
    viewSignLayout = null;
    viewUserNameLayout.setOnClickListener(null);
    viewUserNameLayout = null;
    viewUserGenderLayout.setOnClickListener(null);
    viewUserGenderLayout = null;
    viewUserBirthdayLayout.setOnClickListener(null);
    viewUserBirthdayLayout = null;
    viewUserPlaceLayout.setOnClickListener(null);
    viewUserPlaceLayout = null;
  }
}
