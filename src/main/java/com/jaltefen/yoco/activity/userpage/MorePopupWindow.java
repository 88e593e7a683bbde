/*
 * Shows a bottom sheet of actions about another user over an anchor view, and sends each tap to
 * closing, a report screen or a blacklist callback. The constructor inflates the content and binds
 * its click handlers once. setUid must come before show, because show builds nothing while the uid
 * is null or empty. Each option dismisses the sheet before anything else happens, so the report
 * screen or the caller's next step does not open underneath it.
 */
package com.jaltefen.yoco.activity.userpage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.popup.CustomPopWindow;

public class MorePopupWindow {

    /**
     * Null until show runs with a non-empty uid; dismiss checks for this before closing.
     */
    private CustomPopWindow popupWindow;
    private String uid;


    private View contentView;

    Unbinder unbinder;

    private View anchorView;
    private Context context;

    private BlackListCallback blackListCallback;

    public MorePopupWindow(Context context, View anchorView, BlackListCallback callback) {
        this.context = context;
        this.anchorView = anchorView;
        this.blackListCallback = callback;
        // Inflated with no parent, because the popup sets its size in show to full width and
        // wrap-content height.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_chat_more, null);
        this.bindViews(contentView);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void show() {

        // With an empty uid no popup is created, and a later dismiss does nothing.
        if (!TextUtils.isEmpty(uid)) {
            // Each call builds a new popup around the same content view; the background dims to
            // alpha 0.7 and a tap outside closes it.
            popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.CustomPopWindowStyle)
                    .enableBackgroundDark(true)
                    .setFocusable(false)
                    .setOutsideTouchable(true)
                    .setBgDarkAlpha(0.7f)
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .create()
                    .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }


    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void bindViews(View rootView) {
        this.unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * One handler serves all four clickable views; close and cancel only dismiss.
     */
    @OnClick({R.id.close_img, R.id.cancel_txt, R.id.report_layout, R.id.add_black_list_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
            case R.id.cancel_txt:
                dismiss();
                break;

            case R.id.report_layout:
                EventTracker.onEvent(context, "event_report_men_click");
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                // The uid goes to the report screen as a string under UID, together with report
                // type 1.
                bundle.putString("UID", "" + uid);
                ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                break;

            case R.id.add_black_list_layout:
                dismiss();
                // The blacklist step is left to the caller, which receives the same uid that was
                // set before show.
                blackListCallback.onConfirm(uid);
                break;
        }
    }

    public interface BlackListCallback {
        void onConfirm(String uid);
    }
}
