/*
 * Formats and compares second-based timestamps against the local clock.
 */
package com.jaltefen.yoco.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化（服务端时间均为秒级时间戳）
 */
public class DateUtils {

    /**
     * 相对时间：刚刚、N分钟前、N小时前、N天前，一周以前显示日期
     */
    public static String formatRelativeTime(long seconds) {
        // Local milliseconds are divided by 1000 to match the second-based input. For example, a
        // gap of 5400 seconds is under 24 hours and gives 5400/3600 = 1, shown as 1小时前. A future
        // time gives a negative gap, which shows as 刚刚.
        long passed = System.currentTimeMillis() / 1000 - seconds;
        if (passed < 60) {
            return "刚刚";
        } else if (passed < 60 * 60) {
            return passed / 60 + "分钟前";
        } else if (passed < 24 * 60 * 60) {
            return passed / (60 * 60) + "小时前";
        } else if (passed < 7 * 24 * 60 * 60) {
            return passed / (24 * 60 * 60) + "天前";
        }
        return formatTimestamp(seconds, "yyyy-MM-dd");
    }

    /**
     * 按给定格式显示秒级时间戳
     */
    public static String formatTimestamp(long seconds, String pattern) {
        // Creates a new SimpleDateFormat on every call, using the device's default locale and time
        // zone.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * 请求用的时间戳（秒）：本地时间加上与服务器的时间差diff
     */
    public static long secondsSince(long diff) {
        // diff is added in seconds, so a positive diff moves the result ahead of the local clock.
        return System.currentTimeMillis() / 1000 + diff;
    }

    /**
     * 两个秒级时间相差是否超过三十分钟
     */
    public static boolean isOverThirtyMinutes(long last, long current) {
        // The absolute difference makes argument order irrelevant. A difference of exactly 1800
        // seconds is not "over".
        return Math.abs(current - last) > 30 * 60;
    }
}
