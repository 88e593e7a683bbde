/*
 * Sets an ImageView to the full screen width, with its height scaled by the image's own width and
 * height given as strings. Empty or null sizes leave the view unchanged.
 */
package com.jaltefen.yoco.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltefen.yoco.util.ScreenUtils;

/**
 * 按图片原始宽高比例，把ImageView设为屏幕宽度、高度等比缩放
 */
public class ImageSizeUtils {

    public static void resizeImageView(Context context, String width, String height, ImageView imageView) {
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The view must already have layout params, because they are edited in place.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = screenWidth;
        // For example, a 1080 px screen and an 800 x 600 image give 1080 * 600 / 800 = 810.
        // Non-numeric strings throw NumberFormatException.
        params.height = (int) (screenWidth * Float.parseFloat(height) / Float.parseFloat(width));
        imageView.setLayoutParams(params);
    }
}
