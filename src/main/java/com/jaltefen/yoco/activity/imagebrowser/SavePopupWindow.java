/*
 * Shows a popup at the bottom of the screen with save and cancel entries, built from a layout
 * inflated once in the constructor and bound by ButterKnife. show wraps that same content view in
 * a new window each time and anchors it at the bottom of the anchor's window. Either click
 * dismisses the window; save then calls the listener's onConfirm.
 */
package com.jaltefen.yoco.activity.imagebrowser;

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
import com.common.widgets.popup.CustomPopWindow;

/**
 * 说明:保存图片弹窗
 */
public class SavePopupWindow {

    /**
     * Null until show; dismiss skips the null case.
     */
    private CustomPopWindow popupWindow;
    private Context context;
    private View anchorView;
    private View contentView;

    Unbinder unbinder;

    @BindView(R.id.save_txt)
    TextView saveTxt;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;

    private SaveListener listener;

    public SavePopupWindow(Context context, View anchorView, SaveListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;

        // Inflated with no parent so the popup window can host it; created once and reused by
        // every show.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_save_img, null);

        // Binding here, before show, means the click handlers are in place as soon as the view
        // appears.
        bindViews(contentView);

    }

    public void show() {
        // Each call builds a fresh window and replaces the previous reference, which is the one
        // dismiss acts on.
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, -2)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableBackgroundDark(true)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7F)
                .setSoftInputMode(16)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // The guard makes dismiss harmless before show or after the window has already closed.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private void bindViews(View v) {
        unbinder = ButterKnife.bind(this, v);
    }

    @OnClick({R.id.save_txt, R.id.cancel_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_txt:
                // Dismissed before the listener runs, so the save path, which may open a
                // permission dialog, starts with the popup closed.
                dismiss();//取消窗口
                listener.onConfirm();
                break;
            case R.id.cancel_txt:
                dismiss();
                break;
        }
    }

    public interface SaveListener {
        void onConfirm();
    }
}
