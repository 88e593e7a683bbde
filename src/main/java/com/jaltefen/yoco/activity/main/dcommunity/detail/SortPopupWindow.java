/*
 * Shows a bottom popup with two sort choices and a cancel entry over a dimmed background, and
 * reports the choice to a SortListener. The constructor inflates and binds the content view, then
 * colours the two entries according to sortType. show builds the popup and places it at the bottom
 * of anchorView's window. Each entry closes the popup, and the two sort entries then call the
 * listener.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class SortPopupWindow {
    private Context context;
    private View anchorView;
    private View contentView;
    private CustomPopWindow popupWindow;
    Unbinder binder;
    @BindView(R.id.new_reply_txt)
    TextView newReplyTxt;
    @BindView(R.id.new_post_txt)
    TextView newPostTxt;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;
    /**
     * Chooses which entry gets the title bar colour: the new-post entry when 2, the new-reply
     * entry for any other value.
     */
    private int sortType;
    private SortListener listener;

    public interface SortListener {
        void onReplySelected();
        void onPostSelected();
    }

    public SortPopupWindow(Context context, View anchorView, int sortType, SortListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.sortType = sortType;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_sort, null);
        bindContentView(contentView);
    }


    /**
     * Builds a new popup on every call; with focus off and outside touch on, a tap outside the
     * popup closes it.
     */
    public void show() {
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowStyle).enableBackgroundDark(true).setFocusable(false).setOutsideTouchable(true).setBgDarkAlpha(0.7f).setSoftInputMode(16).create().showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Does nothing if show has not run yet or if the popup is already closed.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void bindContentView(View contentView) {
        binder = ButterKnife.bind(this, contentView);
        // The colours are set only once, at binding, so a later change of sort type needs a new
        // SortPopupWindow.
        if (sortType == 2) {
            newReplyTxt.setTextColor(ContextCompat.getColor(context, R.color.black_70));
            newPostTxt.setTextColor(ContextCompat.getColor(context, R.color.title_bar_txt_color));
        } else {
            newReplyTxt.setTextColor(ContextCompat.getColor(context, R.color.title_bar_txt_color));
            newPostTxt.setTextColor(ContextCompat.getColor(context, R.color.black_70));
        }

    }

    @OnClick({R.id.new_reply_txt, R.id.new_post_txt, R.id.cancel_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_reply_txt:
                // The popup is dismissed before the listener runs, so it is already closed when
                // the listener reacts to the choice.
                dismiss();
                listener.onReplySelected();
                break;
            case R.id.new_post_txt:
                dismiss();
                listener.onPostSelected();
                break;
            case R.id.cancel_txt:
                dismiss();
                break;
        }
    }
}
