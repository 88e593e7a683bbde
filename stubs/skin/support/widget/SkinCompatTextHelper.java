// Stand-in for skin-support (skin.support.widget): keeps a TextView's text and hint colour resources
// (from its attributes or its style) and sets the skin's version of them on applySkin().
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextHelper {
    private final TextView view;
    private int textColorResId = SkinCompatHelper.INVALID_ID;
    private int textColorHintResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    /**
     * Only direct textColor and textColorHint are read; skin-support's helper also reads them from
     * android:textAppearance and tracks compound drawables, which this stub skips.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.textColorHint}, defStyleAttr, 0);
        textColorResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
        textColorHintResId = SkinCompatHelper.checkResourceId(a.getResourceId(1, SkinCompatHelper.INVALID_ID));
        a.recycle();
        if (!SkinCompatResources.isDefaultSkin()) {
            applySkin();
        }
    }

    public void applySkin() {
        if (textColorResId != SkinCompatHelper.INVALID_ID) {
            view.setTextColor(SkinCompatResources.getColorStateList(view.getContext(), textColorResId));
        }
        if (textColorHintResId != SkinCompatHelper.INVALID_ID) {
            view.setHintTextColor(SkinCompatResources.getColorStateList(view.getContext(), textColorHintResId));
        }
    }
}
