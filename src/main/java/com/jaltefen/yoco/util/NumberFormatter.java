/*
 * Caps badge text: 100 and above become "99+", and anything lower, including negatives, prints as
 * is.
 */
package com.jaltefen.yoco.util;

/**
 * 未读数角标：超过99显示99+
 */
public class NumberFormatter {

    public static String formatBadgeCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
