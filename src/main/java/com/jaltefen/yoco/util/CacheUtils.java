/*
 * Measures and empties the app's internal and external cache directories. getCacheSize adds up the
 * byte length of every file below both roots through the recursive sizeOf and turns the total into
 * a readable unit. clearCache walks the same two roots with deleteChildren, which removes their
 * contents but keeps the root directories.
 */
package com.jaltefen.yoco.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除缓存（内部与外部缓存目录）
 */
public class CacheUtils {

    /**
     * Units step by 1024. For example, 1,572,864 bytes is at least 1024*1024 but under 1024^3, so
     * it prints as 1.50MB. Locale.US keeps a dot as the decimal separator.
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and sizeOf
        // counts a null directory as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or an I/O error, and such a directory
        // adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied first because File.delete does not remove a non-empty
            // directory. The boolean result of delete is not checked.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
