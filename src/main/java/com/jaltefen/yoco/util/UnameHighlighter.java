/*
 * Removes a <uname>...</uname> tag pair from a string and colors the enclosed text with
 * title_bar_txt_color, returning a SpannableString. Text missing either tag is returned as it is,
 * with no span.
 */
package com.jaltefen.yoco.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.jaltefen.yoco.R;

/**
 * content:字符串加入＞　＜的标签，改变其颜色。
 */


public class UnameHighlighter {

    public static SpannableString highlightUname(Context activity, String string){

        String targetString = string;
        boolean hasTag = false;

        if(string.contains("<uname>") && string.contains("</uname>")){
            hasTag = true;
        }
        // Indices refer to the tagged string; the span computed from them assumes a single pair
        // with the opening tag first.
        int startIndex = string.indexOf("<uname>");
        int endIndex = string.indexOf("</uname>");

        if(hasTag){
            targetString = string.replace("<uname>", "").replace("</uname>", "");
        }

        SpannableString spannableString = new SpannableString(targetString);
        if(hasTag){
            // The start stays valid because nothing before it is removed, while the end moves left
            // by the 7 characters of "<uname>". Example: "Hi <uname>Bob</uname>!" gives 3 and 13,
            // so the span 3..6 covers "Bob" in "Hi Bob!".
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.title_bar_txt_color)), startIndex, endIndex - "<uname>".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
