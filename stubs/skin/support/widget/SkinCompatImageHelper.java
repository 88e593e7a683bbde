// Stand-in for skin-support (skin.support.widget): keeps an ImageView's image resource (android:src or
// setImageResource) and sets the skin's version of it on applySkin().
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatImageHelper {
    private final ImageView view;
    private int srcResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    /**
     * Only android:src is read; skin-support's helper also reads app:srcCompat, which this stub
     * leaves unskinned.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.src}, defStyleAttr, 0);
        srcResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
        a.recycle();
        if (!SkinCompatResources.isDefaultSkin()) {
            applySkin();
        }
    }

    public void setImageResource(int resId) {
        srcResId = SkinCompatHelper.checkResourceId(resId);
        if (!SkinCompatResources.isDefaultSkin()) {
            applySkin();
        }
    }

    public void applySkin() {
        if (srcResId != SkinCompatHelper.INVALID_ID) {
            view.setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), srcResId));
        }
    }
}
