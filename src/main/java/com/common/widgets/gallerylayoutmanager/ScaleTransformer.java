package com.common.widgets.gallerylayoutmanager;

import android.view.View;

/**
 * Shrinks items as they move away from the centre, down to 80% one item away.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // Falls linearly to 0.8 one item away and stays there, e.g. fraction 0.5 gives 0.9.
        float scale = 1f - 0.2f * Math.min(1f, Math.abs(fraction));
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
