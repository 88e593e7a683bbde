/*
 * Bottom-anchored popup that asks whether to end the chat relationship with one user. The owner
 * calls setTargetUid and then show, which builds a new window each time around the same inflated
 * content view. Tapping relieve dismisses the window and passes the stored uid to the
 * RelieveListener; cancel only dismisses.
 */
package com.jaltefen.yoco.activity.main.message.chatters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;

/**
 * 更多选项
 */
public class MorePopupWindow {

    @BindView(R.id.relieve_chatters_txt)
    TextView relieveChattersTxt;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;
    private Context context;
    private View contentView, anchorView;
    Unbinder unbinder;
    private com.common.widgets.popup.CustomPopWindow popupWindow;
    private RelieveListener listener;
    /**
     * Set through setTargetUid before show; relieve passes whatever value it holds, which is null
     * if it was never set.
     */
    private String targetUid;

    public interface RelieveListener {
        void onRelieve(String uid);
    }

    public MorePopupWindow(Context context, View anchorView, RelieveListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;
        // The content view is inflated once with no parent and reused by every window that show
        // builds.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_relieve_chatters, null);
        bindViews(contentView);
    }

    public void show() {
        // Each call builds a new window and stores it here, so dismiss closes the one shown most
        // recently.
        popupWindow = new com.common.widgets.popup.CustomPopWindow.CustomPopWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(.7f)
                .setSoftInputMode(16)
                .create();
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Does nothing before the first show or once the window is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    private void bindViews(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.cancel_txt, R.id.relieve_chatters_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relieve_chatters_txt:
                // The popup is dismissed first, and then the listener starts the removal request.
                dismiss();
                listener.onRelieve(targetUid);
                break;
            case R.id.cancel_txt:
                dismiss();
                break;
        }
    }
}
