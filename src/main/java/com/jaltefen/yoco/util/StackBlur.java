/*
 * Blurs a bitmap with two box blurs in a row, along every row first and then along every column,
 * which together give a triangular weighting. All pixels are read into one int array and blurred
 * in place, using two scratch line buffers sized to the longer side, then written back to the
 * bitmap.
 */
package com.jaltefen.yoco.util;

import android.graphics.Bitmap;

/**
 * 图片模糊：三角形权重的卷积（stack blur的核），按两次滑动窗口均值分别在水平、竖直方向计算
 */
public class StackBlur {

    /**
     * @param canReuse true时直接在原图上模糊（原图须可修改），否则模糊其副本
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuse) {
        // A source is reused only when canReuse is true and it is mutable. Otherwise a mutable
        // ARGB_8888 copy is blurred and the source stays untouched.
        Bitmap bitmap = canReuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Splits the radius between the two passes. For radius 5, half is 2 and the second pass
        // uses 3, giving windows of 5 and 7 pixels. For radius 1 the first pass has r 0 and only
        // copies.
        int half = radius / 2;
        int[] line = new int[Math.max(w, h)];
        int[] tmp = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            System.arraycopy(pix, y * w, line, 0, w);
            boxBlur(line, tmp, w, half);
            // The first pass writes into tmp and the second reads tmp back into line, so line
            // holds the finished values.
            boxBlur(tmp, line, w, radius - half);
            System.arraycopy(line, 0, pix, y * w, w);
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                line[y] = pix[y * w + x];
            }
            boxBlur(line, tmp, h, half);
            boxBlur(tmp, line, h, radius - half);
            for (int y = 0; y < h; y++) {
                pix[y * w + x] = line[y];
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 半径r的滑动窗口均值，边缘像素向外延伸
     */
    private static void boxBlur(int[] in, int[] out, int len, int r) {
        // r 0 gives a window of size 1, which copies the input unchanged.
        int size = 2 * r + 1;
        int a = 0, red = 0, g = 0, b = 0;
        // Primes the window sums for output index 0. Indices outside 0..len-1 are clamped, so edge
        // pixels repeat.
        for (int i = -r; i <= r; i++) {
            int p = in[Math.min(Math.max(i, 0), len - 1)];
            // The unsigned shift keeps alpha in 0..255, even though ARGB ints with alpha above 127
            // are negative.
            a += p >>> 24;
            red += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < len; i++) {
            // Each channel average is truncated by integer division. The sums then slide one step:
            // the pixel at i+r+1 enters and the one at i-r leaves, both clamped to the ends.
            out[i] = ((a / size) << 24) | ((red / size) << 16) | ((g / size) << 8) | (b / size);
            int pOut = in[Math.max(i - r, 0)];
            int pIn = in[Math.min(i + r + 1, len - 1)];
            a += (pIn >>> 24) - (pOut >>> 24);
            red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
            g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
            b += (pIn & 0xff) - (pOut & 0xff);
        }
    }
}
