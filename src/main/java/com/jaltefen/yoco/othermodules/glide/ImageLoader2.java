/*
 * Single entry point to Glide for views, bitmaps and preloads. The loadImage overloads chain from
 * fewer arguments to more: the shorter ones reuse the placeholder as the error image and use 0 as
 * the corner radius, so all those options end up in the six-argument form.
 */
package com.jaltefen.yoco.othermodules.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide wrapper: every image of the app is loaded through this singleton.
 */
public class ImageLoader2 {

    private static ImageLoader2 instance;

    /**
     * Lazy creation under the class lock, so concurrent first calls still get one instance.
     */
    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    private ImageLoader2() {
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        // Plain load with no placeholder, error image or corner transform; it does not go through
        // the other overloads.
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes, placeholderRes);
    }

    public void loadImage(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        loadImage(context, imageView, url, placeholderRes, errorRes, 0);
    }

    /** cornerRadius in px, 0 = square corners */
    public void loadImage(Context context, ImageView imageView, String url, int placeholderRes, int errorRes, int cornerRadius) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        // Only a positive radius adds RoundedCorners; 0 or a negative value leaves the corners
        // square.
        if (cornerRadius > 0) {
            options = options.transform(new RoundedCorners(cornerRadius));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /** loads (and caches) an image without a view, reporting to the listener */
    public void load(Context context, String url, RequestListener<Drawable> listener) {
        // preload fetches the image into Glide's cache without a target, and the listener learns
        // whether the load succeeded.
        Glide.with(context).load(url).listener(listener).preload();
    }
}
