/*
 * Forwards custom event ids, with or without a map of string parameters, to MobclickAgent.onEvent
 * unchanged; nothing is buffered or filtered here.
 */
package com.jaltefen.yoco.othermodules.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Custom events to Umeng analytics.
 */
public class EventTracker {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }
}
