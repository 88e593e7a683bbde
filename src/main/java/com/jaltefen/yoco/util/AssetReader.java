/*
 * Reads a whole assets file into memory and decodes it as UTF-8 text.
 */
package com.jaltefen.yoco.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets目录下的文本文件
 */
public class AssetReader {

    public String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file returns an empty string after logging, so callers can't
            // tell it apart from an empty file.
            return "";
        }
    }
}
