/*
 * Adds skin switching to a WheelView: the constructor attaches a SkinCompatBackgroundHelper to
 * this view, and applySkin delegates to it so the background is reapplied for the current skin.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatWheelView extends WheelView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper;


    public SkinCompatWheelView(Context context) {
        this(context, null);
    }

    public SkinCompatWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

}
