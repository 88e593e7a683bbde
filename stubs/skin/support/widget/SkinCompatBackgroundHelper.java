// Stand-in for skin-support (skin.support.widget): keeps a view's background resource and sets the
// skin's version of it on applySkin().
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {
    private final View view;
    private int backgroundResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        backgroundResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
        a.recycle();
        if (!SkinCompatResources.isDefaultSkin()) {
            applySkin();
        }
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = SkinCompatHelper.checkResourceId(resId);
        applySkin();
    }

    public void applySkin() {
        if (backgroundResId != SkinCompatHelper.INVALID_ID) {
            // Unlike skin-support, which puts the view's padding back afterwards, this stub leaves
            // the padding as the new background sets it.
            view.setBackground(SkinCompatResources.getDrawable(view.getContext(), backgroundResId));
        }
    }
}
