/*
 * Static image helpers over files: measuring, shrinking in place, downloading, saving as JPEG and
 * drawing a text watermark. compressImage and saveBitmap both write through write, at qualities 80
 * and 100.
 */
package com.jaltefen.yoco.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片：尺寸、压缩、下载、保存、水印
 */
public class BitmapUtils {

    /**
     * @return {宽, 高}
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 原路径压缩：长边超过1280时按比例缩小，以JPEG质量80写回
     */
    public static void compressImage(String path) {
        int[] size = getImageSize(path);
        int sample = 1;
        // Doubles the sample until the long side fits: a 4000×3000 image goes 4000 → 2000 → 1000,
        // giving sample 4 and a 1000×750 decode. An image already within 1280 keeps sample 1 but
        // is still re-encoded.
        while (Math.max(size[0], size[1]) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            write(bitmap, path, 80);
        }
    }

    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts. Any IOException gives null, and data that
            // can't be decoded also yields null from decodeStream.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 保存为JPEG，返回保存路径；失败返回""
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return "";
        }
        return write(bitmap, path, 100) ? path : "";
    }

    /**
     * 在图片底部加上标题文字水印
     */
    public static Bitmap addWatermark(Context context, Bitmap src, String title) {
        // A Canvas needs a mutable bitmap, so the text is drawn on a mutable ARGB_8888 copy and
        // the source is left unchanged.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        // Text size is 14 dp in pixels and also serves as the margin: at density 3 the text is 42
        // px high, starts 42 px from the left and has its baseline 42 px above the bottom.
        float margin = paint.getTextSize();
        canvas.drawText(title == null ? "" : title, margin, result.getHeight() - margin, paint);
        return result;
    }

    private static boolean write(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        // Parent folders are created first so a save into a new directory doesn't fail when the
        // file is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Returns false when encoding fails or when the file can't be opened or written.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
