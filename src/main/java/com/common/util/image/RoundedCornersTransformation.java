/*
 * Glide transformation that center-crops an image and then draws it into a same-sized bitmap with
 * rounded corners of a fixed radius. equals, hashCode and the disk cache key all depend only on
 * the radius, so results with different radii are cached separately.
 */
package com.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * Glide圆角转换工具类
 *
 */
public class RoundedCornersTransformation extends CenterCrop {

    private int radius = 0;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The hash and the disk cache key both come from the same id string; for example, radius 8
        // gives "RoundedCornersTransformation(radius=8)".
        return getId().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap == null) {
            return null;
        } else {
            // A pooled ARGB_8888 bitmap of the cropped size is reused when available; otherwise a
            // new one is created.
            result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The cropped bitmap fills the paint through a shader, so drawing the rounded rect
            // copies its pixels only inside the rounded shape, and the corners outside it are not
            // drawn.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        }
        return result;
    }
}
