/*
 * MsgView whose background goes through a SkinCompatBackgroundHelper: the helper reads the
 * background from the XML attributes, records each later setBackgroundResource, and reapplies that
 * resource in applySkin when the skin changes.
 */
package com.common.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.common.widgets.tablayout.widget.MsgView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * MsgView whose background follows the current skin.
 */
public class SkinMsgView extends MsgView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper;

    public SkinMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // A call made while the MsgView constructor is still running finds skinHelper null,
        // because the field is only assigned after super returns; the check covers that case.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
