/*
 * Fills VoiceView's annotated fields with the views found by id in the inflated layout, and sends
 * clicks on rerecord_txt to onViewClicked through a debouncing listener. Each lookup checks that
 * the view exists and has the declared type, and fails naming the field if not. unbind clears
 * every field and the click listener; a second call throws.
 */
package com.jaltefen.yoco.othermodules.keyboard.qq;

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

import com.airbnb.lottie.LottieAnimationView;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.CustomVoiceView;

public class VoiceView_ViewBinding implements Unbinder {

  private VoiceView target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rerecordView;

  @UiThread
  public VoiceView_ViewBinding(VoiceView target, View source) {
    this.target = target;

    target.recordImg = Utils.findRequiredViewAsType(source, R.id.record_img, "field 'recordImg'", ImageView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.recordTxt = Utils.findRequiredViewAsType(source, R.id.record_txt, "field 'recordTxt'", TextView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", RelativeLayout.class);
    target.recordFinishedLayout = Utils.findRequiredViewAsType(source, R.id.record_finished_layout, "field 'recordFinishedLayout'", LinearLayout.class);
    // Looked up once and used twice: cast into the field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.rerecord_txt, "field 'rerecordTxt' and method 'onViewClicked'");
    target.rerecordTxt = Utils.castView(view, R.id.rerecord_txt, "field 'rerecordTxt'", TextView.class);
    rerecordView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recordDuration = Utils.findRequiredViewAsType(source, R.id.record_duration, "field 'recordDuration'", TextView.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'mVoiceView'", CustomVoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceView target = this.target;
    // Guards against a second unbind, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordImg = null;
    target.mLottieAnimationView = null;
    target.recordTxt = null;
    target.recordLayout = null;
    target.recordFinishedLayout = null;
    target.rerecordTxt = null;
    target.recordDuration = null;
    target.mVoiceView = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    rerecordView.setOnClickListener(null);
    rerecordView = null;
  }
}
