/*
 * Inflates the avatar layout into itself and fills it through setHeaderUrl, which loads the
 * picture, paints a coloured oval as the image's background and shows or hides the badge. Each
 * call resets the ring colour, badge image, badge size and visibility, so the same view can be
 * refilled with another user.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;

/**
 * A user's avatar: round head image with a ring in the sex colour and the creator ("uper") badge.
 */
public class HeaderView extends FrameLayout {

    private CornerImageView headerImg;
    private ImageView uperImg;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        headerImg = findViewById(R.id.header_img);
        uperImg = findViewById(R.id.uper_img);
        headerImg.setCorner(true);
    }

    /**
     * sex 1 male, 2 female; isuper 1 creator, 2 official; sizeType 1 small, 2 normal, 3 large badge.
     */
    public void setHeaderUrl(String headUrl, int sex, int isuper, int sizeType) {
        ImageLoader2.getInstance().loadImage(getContext(), headerImg, headUrl, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);

        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // Any sex other than 1 or 2 gets a transparent oval, so no ring colour shows.
        ring.setColor(sex == 1 ? Color.parseColor("#4A90E2") : sex == 2 ? Color.parseColor("#FF6A9A") : Color.TRANSPARENT);
        headerImg.setBackground(ring);

        if (isuper == 1 || isuper == 2) {
            uperImg.setImageResource(isuper == 1 ? R.mipmap.icon_gang_54 : R.mipmap.icon_guan_54);
            // Badge side in dp times screen density. For example, sizeType 1 at density 3.0 gives
            // 10 * 3 = 30 px. Values other than 1 and 3 fall back to 14 dp. The width and height
            // are written straight into the existing layout params.
            int size = (int) ((sizeType == 1 ? 10 : sizeType == 3 ? 18 : 14) * getResources().getDisplayMetrics().density);
            uperImg.getLayoutParams().width = size;
            uperImg.getLayoutParams().height = size;
            uperImg.setVisibility(VISIBLE);
        } else {
            // Any isuper other than 1 or 2 hides the badge with GONE.
            uperImg.setVisibility(GONE);
        }
    }
}
