/*
 * Finds the app's cache directory and copies files into a directory. copyFile reports failure by
 * returning the source path instead of throwing.
 */
package com.jaltefen.yoco.util;

import android.content.Context;

import com.jaltefen.yoco.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件：app缓存目录、复制文件
 */
public class FileUtils {

    /**
     * app缓存目录（优先外部缓存），清除缓存时一并清除
     */
    public static String getCachePath() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalCacheDir();
        // The external cache is null when shared storage is not available, so the internal cache
        // is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 将文件复制到目录dir下（文件名不变），返回新路径；复制失败返回原路径
     */
    public static String copyFile(String srcPath, String dir) {
        File src = new File(srcPath);
        File dst = new File(dir, src.getName());
        try {
            // Canonical paths resolve "." and ".." and symbolic links. This detects a copy of a
            // file onto itself, which would otherwise open an output stream on the source and
            // truncate it. Failure to resolve a path returns the source path.
            if (src.getCanonicalPath().equals(dst.getCanonicalPath())) {
                return dst.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
        // The result of mkdirs is ignored. A missing directory then shows up as an IOException
        // when the output stream opens, and the source path is returned.
        dst.getParentFile().mkdirs();
        // Try-with-resources closes both streams on success and on failure. The copy runs in 8 KB
        // chunks until read returns -1.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return dst.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
