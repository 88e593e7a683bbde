package com.jaltefen.yoco.activity.main.mine.update;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/** Forwards the date picked in the time picker to UpdateUserInfoActivity. */
final class UserInfoTimeListener implements OnTimeSelectListener {
  /**
   * Held activity receives every picked date; the listener has no state of its own.
   */
  private final UpdateUserInfoActivity activity;

  private UserInfoTimeListener(UpdateUserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory keeps the constructor private so the picker only sees the OnTimeSelectListener interface.
   */
  public static OnTimeSelectListener create(UpdateUserInfoActivity activity) {
    return new UserInfoTimeListener(activity);
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    // Passes both the chosen date and the view that triggered the picker straight through,
    // unchanged.
    activity.onBirthdaySelect(date, view);
  }
}
