/*
 * Connects LoginActivity's annotated fields to views found under a root view and sends clicks on
 * eight of them to onViewClicked. The constructor looks up each id, failing when a required view
 * is absent or of the wrong type, and keeps a reference to every clickable view it wires. unbind
 * undoes this by clearing the activity's fields and removing the listeners, and it may run only
 * once per instance.
 */
package com.jaltefen.yoco.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.CountDownButton;
import com.common.widgets.MoblieEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners installed here.
   */
  private View closeImgView;
  private View countryCodeTxtView;
  private View countryCodeImgView;
  private View sendBtnView;
  private View userProtocolTxtView;
  private View loginQqImgView;
  private View loginWeixinImgView;
  private View loginWeiboImgView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, and
    // castView then checks the view against the expected type.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // The ButterKnife debouncing listener forwards clicks to onViewClicked while filtering rapid
    // repeats of the same tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step and need no stored
    // reference.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.country_code_txt, "field 'countryCodeTxt' and method 'onViewClicked'");
    target.countryCodeTxt = Utils.castView(view, R.id.country_code_txt, "field 'countryCodeTxt'", TextView.class);
    countryCodeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_code_img, "field 'countryCodeImg' and method 'onViewClicked'");
    target.countryCodeImg = Utils.castView(view, R.id.country_code_img, "field 'countryCodeImg'", ImageView.class);
    countryCodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.numberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'numberEdt'", MoblieEditText.class);
    target.numbnerLayout = Utils.findRequiredViewAsType(source, R.id.numbner_layout, "field 'numbnerLayout'", RelativeLayout.class);
    target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.verification_code_edt, "field 'verificationCodeEdt'", EditText.class);
    // The send button is bound as CountDownButton, the type LoginActivity relies on for start,
    // cancel and isFinished.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", CountDownButton.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_layout, "field 'verificationCodeLayout'", RelativeLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.loginDesTxt = Utils.findRequiredViewAsType(source, R.id.login_des_txt, "field 'loginDesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_protocol_txt, "field 'userProtocolTxt' and method 'onViewClicked'");
    target.userProtocolTxt = Utils.castView(view, R.id.user_protocol_txt, "field 'userProtocolTxt'", TextView.class);
    userProtocolTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userProtocolLayout = Utils.findRequiredViewAsType(source, R.id.user_protocol_layout, "field 'userProtocolLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_qq_img, "field 'loginQqImg' and method 'onViewClicked'");
    target.loginQqImg = Utils.castView(view, R.id.login_qq_img, "field 'loginQqImg'", ImageView.class);
    loginQqImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin_img, "field 'loginWeixinImg' and method 'onViewClicked'");
    target.loginWeixinImg = Utils.castView(view, R.id.login_weixin_img, "field 'loginWeixinImg'", ImageView.class);
    loginWeixinImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_img, "field 'loginWeiboImg' and method 'onViewClicked'");
    target.loginWeiboImg = Utils.castView(view, R.id.login_weibo_img, "field 'loginWeiboImg'", ImageView.class);
    loginWeiboImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.otherLoginLayout = Utils.findRequiredViewAsType(source, R.id.other_login_layout, "field 'otherLoginLayout'", LinearLayout.class);
  }

  /**
   * Must run on the same instance built by the constructor; it releases fields first and listeners
   * second.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding its views after unbinding.
    target.closeImg = null;
    target.titleLayout = null;
    target.countryCodeTxt = null;
    target.countryCodeImg = null;
    target.numberEdt = null;
    target.numbnerLayout = null;
    target.verificationCodeEdt = null;
    target.sendBtn = null;
    target.verificationCodeLayout = null;
    target.loginLayout = null;
    target.loginDesTxt = null;
    target.userProtocolTxt = null;
    target.userProtocolLayout = null;
    target.loginQqImg = null;
    target.loginWeixinImg = null;
    target.loginWeiboImg = null;
    target.otherLoginLayout = null;

    // Each installed listener is removed before its reference is dropped, so the views stop
    // calling back into the activity.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    countryCodeTxtView.setOnClickListener(null);
    countryCodeTxtView = null;
    countryCodeImgView.setOnClickListener(null);
    countryCodeImgView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    userProtocolTxtView.setOnClickListener(null);
    userProtocolTxtView = null;
    loginQqImgView.setOnClickListener(null);
    loginQqImgView = null;
    loginWeixinImgView.setOnClickListener(null);
    loginWeixinImgView = null;
    loginWeiboImgView.setOnClickListener(null);
    loginWeiboImgView = null;
  }
}
