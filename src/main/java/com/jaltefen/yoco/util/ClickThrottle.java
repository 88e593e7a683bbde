/*
 * Two independent throttles keep their last accepted time in static fields, so every caller in the
 * process shares them.
 */
package com.jaltefen.yoco.util;

/**
 * 防止重复点击
 */
public class ClickThrottle {

    private static long lastFastClickTime;
    private static long lastSecondClickTime;

    /**
     * 距上次点击不足500毫秒返回true（点击过快）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only an accepted call records its time, so rapid taps do not extend the wait. For
        // example, calls at 0, 300 and 600 ms return false, true, false, because the 300 ms call
        // left the stamp at 0.
        if (now - lastFastClickTime < 500) {
            return true;
        }
        lastFastClickTime = now;
        return false;
    }

    /**
     * 距上次点击已过一秒返回true（允许点击）
     */
    public static boolean isOneSecondPassed() {
        long now = System.currentTimeMillis();
        if (now - lastSecondClickTime < 1000) {
            return false;
        }
        lastSecondClickTime = now;
        return true;
    }
}
