/*
 * Puts text into a TextView through a SpannableStringBuilder. Emoji stay plain Unicode characters
 * and no images are substituted.
 */
package com.jaltefen.yoco.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * 带表情的文字：表情键盘插入的是unicode表情字符，由系统字体按TextView的字号绘制
 */
public class EmojiHelper {

    public static void setEmojiText(TextView textView, String text) {
        // Null text becomes an empty string.
        textView.setText(toEmojiSpannable(textView, new SpannableStringBuilder(text == null ? "" : text)));
    }

    /**
     * 保留原有的样式（颜色、字号等span），返回可直接设置给textView的文字
     */
    public static Spannable toEmojiSpannable(TextView textView, SpannableStringBuilder builder) {
        // Returns the same builder instance it received, so spans already set on it remain.
        return builder;
    }
}
