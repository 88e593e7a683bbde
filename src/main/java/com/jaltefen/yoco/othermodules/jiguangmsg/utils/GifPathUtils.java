package com.jaltefen.yoco.othermodules.jiguangmsg.utils;

import com.jaltefen.yoco.othermodules.qiniu.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * GIFs are sent uncompressed: they are copied into the app's image folder like the compressed
 * images, so the picked original may go away.
 */
public class GifPathUtils {

    /** the copy's path, or the original path if copying fails */
    public static String convertGifPath(String path) {
        File src = new File(path);
        File dir = new File(Config.VIDEO_STORAGE_DIR, "ImagePicker");
        // The millisecond prefix keeps repeated copies of the same file apart, e.g.
        // <millis>_a.gif.
        File dst = new File(dir, System.currentTimeMillis() + "_" + src.getName());
        // The result is ignored; if the folder cannot be made, opening the copy throws and the
        // original path comes back.
        dir.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return dst.getAbsolutePath();
        } catch (IOException e) {
            // Any failure to read or write keeps the picked file's own path.
            return path;
        }
    }
}
