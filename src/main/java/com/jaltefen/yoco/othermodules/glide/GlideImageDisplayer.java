/*
 * Image picker display adapter that loads each thumbnail with Glide, resized to at most maxWidth
 * by maxHeight.
 */
package com.jaltefen.yoco.othermodules.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

/**
 * Image picker thumbnails through Glide.
 */
public class GlideImageDisplayer implements IImagePickerDisplayer {

    @Override
    public void display(Context context, String url, ImageView imageView, int maxWidth, int maxHeight) {
        // override makes Glide decode at the given size instead of the full image, which keeps
        // picker thumbnails small in memory; Glide.with(context) ties the request to that
        // context's lifecycle.
        Glide.with(context).load(url).apply(new RequestOptions().override(maxWidth, maxHeight)).into(imageView);
    }

    @Override
    public void display(Context context, String url, ImageView imageView, int placeHolder, int errorHolder, int maxWidth, int maxHeight) {
        // Same load, with placeHolder shown while loading and errorHolder shown if the load fails.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeHolder).error(errorHolder)
                .override(maxWidth, maxHeight)).into(imageView);
    }
}
