/*
 * Static wrapper over EventBus.getDefault(): every method uses the same default bus, so
 * subscribers registered here receive what post sends.
 */
package com.jaltefen.yoco.event.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线(EventBus)的封装
 */
public class EventHelper {

    /**
     * 注册订阅者，已注册的不重复注册
     */
    public static void register(Object subscriber) {
        // EventBus throws if an object registers twice, so this check makes repeated register
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发送事件
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
