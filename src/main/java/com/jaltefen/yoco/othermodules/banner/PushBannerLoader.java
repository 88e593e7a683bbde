/*
 * Banner image loader whose items are PushResBean objects: each item is cast and its image value
 * goes to ImageLoader2, with banner_default as both placeholder and error image.
 */
package com.jaltefen.yoco.othermodules.banner;

import android.content.Context;
import android.widget.ImageView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class PushBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item of another type makes this cast throw ClassCastException.
        PushResBean res = (PushResBean) path;
        ImageLoader2.getInstance().loadImage(context, imageView, ""+res.getImage(), R.mipmap.banner_default,
                R.mipmap.banner_default, 0);
    }
}
