/*
 * Sliding tab layout that follows skin changes. After the parent is built, five color resource ids
 * are read from the SlidingTabLayout attributes and applied, and a background helper is created
 * from the same attributes. applySkin later resolves those ids again against the active skin and
 * re-applies the background, so no color is fixed at inflation time.
 */
package com.common.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.common.R;
import com.common.widgets.tablayout.SlidingTabLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinSlidingTabLayout extends SlidingTabLayout implements SkinCompatSupportable {
    /**
     * These hold resource ids, not colors; 0 leaves the parent's own color in place.
     */
    private int indicatorColorRes = 0;
    private int underlineColorRes = 0;
    private int dividerColorRes = 0;
    private int textSelectColorRes = 0;
    private int textUnselectColorRes = 0;

    /**
     * Assigned only after loadAttributes has run, so it is null during the color setup.
     */
    private skin.support.widget.SkinCompatBackgroundHelper skinHelper;

    public SkinSlidingTabLayout(Context context) {
        this(context, null);
    }

    public SkinSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors are read before the helper is created; both use the same attrs, and defStyleAttr
        // is passed only to the helper.
        loadAttributes(context, attrs);
        skinHelper = new skin.support.widget.SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Uses the SlidingTabLayout styleable, so only the attributes declared for that view are
        // read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        // An id of 0 means unset and is skipped in applyColors; every stored id first goes through
        // SkinCompatHelper.checkResourceId.
        indicatorColorRes = a.getResourceId(R.styleable.SlidingTabLayout_tl_indicator_color, 0);
        indicatorColorRes = SkinCompatHelper.checkResourceId(indicatorColorRes);

        underlineColorRes = a.getResourceId(R.styleable.SlidingTabLayout_tl_underline_color, 0);
        underlineColorRes = SkinCompatHelper.checkResourceId(underlineColorRes);

        dividerColorRes = a.getResourceId(R.styleable.SlidingTabLayout_tl_divider_color, 0);
        dividerColorRes = SkinCompatHelper.checkResourceId(dividerColorRes);

        textSelectColorRes = a.getResourceId(R.styleable.SlidingTabLayout_tl_textSelectColor, 0);
        textSelectColorRes = SkinCompatHelper.checkResourceId(textSelectColorRes);

        textUnselectColorRes = a.getResourceId(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0);
        textUnselectColorRes = SkinCompatHelper.checkResourceId(textUnselectColorRes);

        // The typed array is released here because later passes use only the stored ids.
        a.recycle();
        applyColors();
    }


    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The guard covers calls that reach this override before the constructor has assigned
        // skinHelper.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Ids are resolved through SkinCompatResources.getColor on every call so the active skin's colors are used.
     */
    private void applyColors() {
        if (indicatorColorRes != 0) {
            setIndicatorColor(SkinCompatResources.getColor(getContext(), indicatorColorRes));
        }
        if (underlineColorRes != 0) {
            setUnderlineColor(SkinCompatResources.getColor(getContext(), underlineColorRes));
        }
        if (dividerColorRes != 0) {
            setDividerColor(SkinCompatResources.getColor(getContext(), dividerColorRes));
        }
        if (textSelectColorRes != 0) {
            setTextSelectColor(SkinCompatResources.getColor(getContext(), textSelectColorRes));
        }
        if (textUnselectColorRes != 0) {
            setTextUnselectColor(SkinCompatResources.getColor(getContext(), textUnselectColorRes));
        }
    }


    @Override
    public void applySkin() {
        // The skin library calls this on a skin switch; colors are re-resolved first, then the
        // background.
        applyColors();
        if(skinHelper != null){
            skinHelper.applySkin();
        }
    }

}
