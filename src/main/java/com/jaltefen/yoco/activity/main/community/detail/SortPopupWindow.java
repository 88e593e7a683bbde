/*
 * Shows a sheet anchored to the bottom of the screen that offers two sort orders and a cancel
 * option. The constructor inflates the layout and binds it straight away, which also highlights
 * the current order, so show can be called at any time afterwards. Each call to show builds a new
 * CustomPopWindow over the same content view. Tapping either order first dismisses the sheet and
 * then reports the choice through SortListener, and the caller does the re-sorting.
 */
package com.jaltefen.yoco.activity.main.community.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.common.widgets.popup.CustomPopWindow;

/**
 * 排序方式弹窗
 */
public class SortPopupWindow {

    private Context context;
    private View contentView;

    @BindView(R.id.new_reply_txt)
    TextView newReplyTxt;
    @BindView(R.id.new_post_txt)
    TextView newPostTxt;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;

    Unbinder unbinder;
    /**
     * Stays null until show runs, which is why dismiss checks it before use.
     */
    private CustomPopWindow popupWindow;
    private View anchorView;
    /**
     * Only the value 2 is told apart; every other value is highlighted as newest reply.
     */
    private int sortType;
    private SortListener listener;

    /**
     * @param context     上下文
     * @param anchorView  弹窗要依附的view
     * @param sortType    排序方式，2为最新发帖，其他为最新回复
     * @param listener    排序方式被点击时的点击事件
     */
    public SortPopupWindow(Context context, View anchorView, int sortType, SortListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.sortType = sortType;
        this.listener = listener;

        //初始化，并绑定视图
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_sort, null);
        // Binding happens in the constructor, so the highlight colours are already set before the
        // sheet is first shown.
        bindViews(contentView);
    }

    /**
     * 显示
     */
    public void show() {
        // A new window is built on every call and replaces the previous reference. Because the
        // window is not focusable but does accept outside touches, tapping outside closes it, and
        // the background behind it is dimmed to 0.7 alpha.
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context)
                .setView(contentView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableBackgroundDark(true).setFocusable(false).setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .setSoftInputMode(16)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 取消显示
     */
    public void dismiss() {
        // Does nothing if show has not run yet or if the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);

        //高亮当前选中的排序方式
        if (sortType == 2) {
            newReplyTxt.setTextColor(ContextCompat.getColor(context, R.color.black_70));
            newPostTxt.setTextColor(ContextCompat.getColor(context, R.color.text_color_yellow));
        } else {
            newReplyTxt.setTextColor(ContextCompat.getColor(context, R.color.text_color_yellow));
            newPostTxt.setTextColor(ContextCompat.getColor(context, R.color.black_70));
        }
    }


    @OnClick({R.id.new_reply_txt, R.id.new_post_txt, R.id.cancel_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消
            case R.id.cancel_txt:
                // Cancel only closes the sheet and calls no listener method.
                dismiss();
                break;
            //最新回复
            case R.id.new_reply_txt:
                // In both sort branches the sheet is dismissed before the listener runs, so it is
                // already closing when the caller reacts to the choice.
                dismiss();
                listener.onNewReplySelected();
                break;
            //最新发帖
            case R.id.new_post_txt:
                dismiss();
                listener.onNewPostSelected();
                break;
        }
    }


    /**
     * 回调接口
     */
    public interface SortListener {

        /**
         * 选择最新回复
         */
        void onNewReplySelected();

        /**
         * 选择最新发帖
         */
        void onNewPostSelected();

    }
}
