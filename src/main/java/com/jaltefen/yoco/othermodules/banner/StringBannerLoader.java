/*
 * Banner image loader whose items are plain URL strings, each cast to String and loaded through
 * ImageLoader2 with no placeholder resources.
 */
package com.jaltefen.yoco.othermodules.banner;

import android.content.Context;
import android.widget.ImageView;

import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class StringBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String surl = (String) path;
        ImageLoader2.getInstance().loadImage(context, imageView, ""+surl,
                 0);
    }
}
