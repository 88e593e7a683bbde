package com.jaltefen.yoco.activity.main.dhome;

import android.widget.PopupWindow;

/**
 * 评分弹出框：推荐页只在旋转屏幕时关闭它
 */
public class ScorePopupWindow extends PopupWindow {
}
