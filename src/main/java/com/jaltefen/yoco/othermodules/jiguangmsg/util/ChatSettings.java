package com.jaltefen.yoco.othermodules.jiguangmsg.util;

/**
 * Set when the open chat must reload its messages on return (e.g. after its history changed).
 */
public class ChatSettings {

    /**
     * Static, so one flag for the whole process; it stays set until setNeedRefresh(false).
     */
    private static boolean needRefresh;

    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    public static void setNeedRefresh(boolean needRefresh) {
        ChatSettings.needRefresh = needRefresh;
    }
}
