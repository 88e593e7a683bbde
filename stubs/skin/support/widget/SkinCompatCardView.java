// Stand-in for skin-support (skin.support.widget): a CardView whose card colour follows the skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatCardView extends CardView implements SkinCompatSupportable {
    private int cardColorResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatCardView(Context context) {
        this(context, null);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // app:cardBackgroundColor is an attribute of the app's merged resources.
        int attr = context.getResources().getIdentifier("cardBackgroundColor", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr}, defStyleAttr, 0);
            cardColorResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
            a.recycle();
        }
        if (!SkinCompatResources.isDefaultSkin()) {
            applySkin();
        }
    }

    @Override
    public void applySkin() {
        // Without cardBackgroundColor the card is left as it is here, while skin-support's class
        // falls back to the skinned theme colorBackground.
        if (cardColorResId != SkinCompatHelper.INVALID_ID) {
            setCardBackgroundColor(SkinCompatResources.getColorStateList(getContext(), cardColorResId));
        }
    }
}
