/*
 * Banner image loader that accepts either a BannerBean or a BaseDataBean as the item and loads its
 * image URL through ImageLoader2.
 */
package com.jaltefen.yoco.othermodules.banner;

import android.content.Context;
import android.widget.ImageView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.BaseDataBean;
import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item that is not a BannerBean is cast to BaseDataBean, so an item of any other type
        // throws ClassCastException.
        String url = path instanceof BannerBean ? ((BannerBean) path).getImage() : ((BaseDataBean) path).getQnkey();
        // Prefixing an empty string turns a null URL into the text null instead of a null
        // reference; banner_default serves as both the placeholder and the error image.
        ImageLoader2.getInstance().loadImage(context, imageView, "" + url, R.mipmap.banner_default, R.mipmap.banner_default);
    }
}
