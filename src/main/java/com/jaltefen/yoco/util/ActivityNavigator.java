/*
 * A lazily created singleton that starts activities by class and puts a bundle's extras on the
 * intent when one is given. The overloads without a bundle pass null, which adds no extras.
 */
package com.jaltefen.yoco.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转：启动目标Activity，参数放在Bundle里随Intent一起传递
 */
public class ActivityNavigator {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ActivityNavigator instance;

    private ActivityNavigator() {
    }

    public static ActivityNavigator getInstance() {
        // An unsynchronized check on the fast path; the second check inside the lock stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ActivityNavigator.class) {
                if (instance == null) {
                    instance = new ActivityNavigator();
                }
            }
        }
        return instance;
    }

    public void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public void startActivity(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        //非Activity的context需要新的任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public void startActivityForResult(Activity activity, Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode. No
        // new-task flag is needed here, since the caller is always an Activity.
        activity.startActivityForResult(intent, requestCode);
    }
}
