/*
 * Maps a month and day to a zodiac name by comparing the day with that month's boundary day.
 */
package com.jaltefen.yoco.util;

/**
 * 星座
 */
public class ZodiacUtils {

    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    //每月星座交界的日期，当天及以后属于下一个星座
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * @param month 1-12
     * @param day   1-31
     */
    public static String getConstellation(int month, int day) {
        // For example, January 19 is below 20 and gives NAMES[0], while December 22 reaches 22 and
        // gives NAMES[12], which repeats the first name so the year wraps. A month outside 1..12
        // throws ArrayIndexOutOfBoundsException.
        return day < EDGE_DAYS[month - 1] ? NAMES[month - 1] : NAMES[month];
    }
}
