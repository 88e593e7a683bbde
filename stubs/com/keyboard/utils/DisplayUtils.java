// Stand-in for the emoticons keyboard's DisplayUtils (dp to px).
package com.keyboard.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
