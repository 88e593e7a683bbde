/*
 * Converts dp to pixels by the screen density and rounds to nearest: 3 dp at density 1.5 gives 4.5
 * + 0.5, cast to 5.
 */
package com.common.log;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
