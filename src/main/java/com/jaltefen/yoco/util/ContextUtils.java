/*
 * Helpers that take a Context and use Android system services. They find the Activity behind a
 * Context, tell whether that page is closing, check Wi-Fi and the app's tasks, build and start the
 * APK install intent, show or hide the soft keyboard, and read the clipboard text. Each service
 * lookup checks for a null manager and then returns false or null, or does nothing.
 */
package com.jaltefen.yoco.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jaltefen.yoco.base.MyApplication;

import java.io.File;

/**
 * Context相关：取所在Activity、页面是否已销毁、网络类型、应用是否在运行、安装apk、软键盘
 */
public class ContextUtils {

    /**
     * 从Context（可能是ContextWrapper）中取出Activity，取不到返回null
     */
    public static Activity getActivity(Context context) {
        // Wrappers can nest, so the loop unwraps base contexts until it meets an Activity. A
        // Context that is not a ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 所在页面已关闭或已销毁
     */
    public static boolean isDestroyed(Context context) {
        Activity activity = getActivity(context);
        // A Context with no Activity behind it, such as the Application, counts as not destroyed.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only an active network that is connected and of Wi-Fi type counts. No active network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 应用是否还有页面在运行（没有被杀死）
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's tasks, so an empty list means the app has no task
        // left.
        return am != null && !am.getAppTasks().isEmpty();
    }

    public static void installApk(Context context, String path) {
        context.startActivity(getInstallIntent(context, path));
    }

    /**
     * 安装apk的Intent，7.0及以上通过FileProvider授权读取
     */
    public static Intent getInstallIntent(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from the view, so the view must be attached to a window for
            // the keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 输入框获取焦点，光标移到末尾并弹出软键盘
     */
    public static void focusAndShowKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        // Moves the cursor after the last character of the current text.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 推荐链接：邀请页复制到剪贴板的文字（Base64编码的链接），没有返回null
     */
    public static String getReferrerUrl() {
        ClipboardManager cm = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // Returns null when the manager, the clip, its first item or that item's text is missing.
        // Only the first item is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
