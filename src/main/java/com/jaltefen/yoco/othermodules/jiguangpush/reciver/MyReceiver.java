/*
 * Receives JPush broadcasts, picks a branch by the intent action and logs what arrived. Arriving
 * and tapped notifications hand their "cn.jpush.android.EXTRA" payload string to the PushManager
 * singleton. All other actions are only logged. The whole body sits in one try/catch, so any
 * exception is printed and swallowed and the broadcast never fails.
 */
package com.jaltefen.yoco.othermodules.jiguangpush.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.share.android.utils.Logger;

import com.jaltefen.yoco.push.PushManager;
import com.common.log.LogUtils;

/**
 * 极光推送自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // A missing extras bundle throws here and goes straight to the catch block, so none of
            // the branches below run.
            LogUtils.error("onReceiveonReceive" + bundle.toString());

            // Each comparison puts the constant first, so a null action matches nothing and
            // reaches the final else branch.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("JIGUANG-Example", "[" + "MyReceiver" + "] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.error("[" + "MyReceiver" + "] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[" + "MyReceiver" + "] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                handleNotificationReceived(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[" + "MyReceiver" + "] 用户点击打开了通知");
                handleNotificationOpened(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example", "[" + "MyReceiver" + "] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent rather than the bundle, with false as the default when the
                // extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("JIGUANG-Example", "[" + "MyReceiver" + "]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("JIGUANG-Example", "[" +"MyReceiver"  + "] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the payload string unchanged, which is null when the notification carried no extra.
     */
    private void handleNotificationReceived(Context context, Bundle bundle){

        String customContent = bundle.getString("cn.jpush.android.EXTRA");
        PushManager.getInstance().handleCustomMessage(context, customContent);

    }

    /**
     * Same payload key as an arriving notification, but a tap routes it to openPushPage instead of
     * handleCustomMessage.
     */
    private void handleNotificationOpened(Context context, Bundle bundle){

        String customContent = bundle.getString("cn.jpush.android.EXTRA");
        PushManager.getInstance().openPushPage(context, customContent);

    }

}
