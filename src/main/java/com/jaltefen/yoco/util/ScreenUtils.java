/*
 * Reads display metrics, the status bar height and device identifiers, and formats counts,
 * durations, MD5 digests and contact checks. Every method is static, and the only shared state is
 * three precompiled regex patterns.
 */
package com.jaltefen.yoco.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 屏幕、设备信息，以及列表里用到的数字、时长格式化
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @return {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension status_bar_height by name. When it is absent the id is
        // 0 and the method returns 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 数量显示：一万以下原样显示，一万及以上显示为 1.2w
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // For example, 12345 gives 1.2345 and prints as 1.2w. 99999 rounds to 10.0w.
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }

    /**
     * 时长显示（秒）：mm:ss，超过一小时为 h:mm:ss
     */
    public static String formatDuration(long seconds) {
        // For example, 3725 seconds gives h = 1, m = 125 % 60... more precisely m = 3725 % 3600 /
        // 60 = 2 and s = 5, printed as 1:02:05. 125 seconds gives 02:05.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * 设备id（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /**
     * IMEI，没有读取手机状态权限时为空
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs phone-state permission. Without it the SecurityException is
            // caught, and that case, like a missing telephony service or a null id, returns an
            // empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * MD5摘要，32位小写十六进制
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0..255, so it prints as exactly
                // two hex digits, giving 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this branch does not run in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Exactly eleven digits, the first of them 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Five to twelve digits with no leading zero.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");
    /**
     * Word characters, dots, plus or minus before the @, then a domain with at least one
     * dot-separated label after a first label.
     */
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 联系方式：手机号、QQ号或邮箱
     */
    public static boolean isValidContact(String contact) {
        // contact must not be null. A string matching any one of the three patterns passes.
        return PHONE.matcher(contact).matches() || QQ.matcher(contact).matches() || MAIL.matcher(contact).matches();
    }
}
