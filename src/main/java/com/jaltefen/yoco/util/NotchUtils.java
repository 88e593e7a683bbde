/*
 * Reports a display cutout only on Android 9 and later, by reading the decor view's root window
 * insets.
 */
package com.jaltefen.yoco.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏判断
 */
public class NotchUtils {

    public static boolean isNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets is null until the decor view is attached, so an early call reports
        // no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
