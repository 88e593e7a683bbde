/*
 * Binds CustomVoiceView's play button, animation view and duration label, and routes the button's
 * clicks to onViewClicked through a debouncing listener. The button view is kept in its own field
 * so unbind can remove its click listener after clearing the target's fields.
 */
package com.jaltefen.yoco.viewmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltefen.yoco.R;

public class CustomVoiceView_ViewBinding implements Unbinder {
  private CustomVoiceView target;

  private View playImgView;

  @UiThread
  public CustomVoiceView_ViewBinding(CustomVoiceView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so its error message names both.
    view = Utils.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onViewClicked'");
    target.playImg = Utils.castView(view, R.id.play_img, "field 'playImg'", ImageView.class);
    playImgView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid taps do not start onViewClicked several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mVoiceAnimationView = Utils.findRequiredViewAsType(source, R.id.voice_anim_view, "field 'mVoiceAnimationView'", LottieAnimationView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomVoiceView target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playImg = null;
    target.mVoiceAnimationView = null;
    target.durationTxt = null;

    playImgView.setOnClickListener(null);
    playImgView = null;
  }
}
