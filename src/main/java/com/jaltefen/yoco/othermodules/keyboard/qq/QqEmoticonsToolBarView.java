/*
 * Emoticon toolbar variant that builds each page-set button from its own item layout and loads the
 * page set's icon through EmoticonImageLoader. When the caller passes no click listener, a default
 * one forwards each tap to itemClickListener with that button's page set.
 */
package com.jaltefen.yoco.othermodules.keyboard.qq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltefen.yoco.R;
import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.imageloader.EmoticonImageLoader;
import com.keyboard.widget.EmoticonsToolBarView;

import java.io.IOException;

public class QqEmoticonsToolBarView extends EmoticonsToolBarView{
    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getCommonItemToolBtn() {
        // Yields no button view at all when the inflater has not been set.
        return inflater != null ? inflater.inflate(
                R.layout.item_toolbtn_qq, null) : null;
    }

    @Override
    protected void initItemView(View toolBtnView, int imgRes, final PageSetEntity pageSetEntity, View.OnClickListener onClickListener) {
        ImageView img = toolBtnView.findViewById(R.id.iv_icon);
        // A resource id of zero or less leaves the background unset.
        if (imgRes > 0) {
            img.setBackgroundResource(imgRes);
        }
        // Width comes from the inherited btnWidth; -1 is MATCH_PARENT, so the icon fills the bar's
        // height.
        img.setLayoutParams(new LinearLayout.LayoutParams(this.btnWidth, -1));

        if (pageSetEntity != null) {
            // The page set is stored on the image view under id_tag_pageset, so it can be read
            // back from the view.
            img.setTag(R.id.id_tag_pageset, pageSetEntity);
            try {
                EmoticonImageLoader.getInstance(this.context).displayImage(pageSetEntity.getIconUri(), img);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A listener passed in takes precedence. The default one does nothing unless both
        // itemClickListener and pageSetEntity are set.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(QqEmoticonsToolBarView.this.itemClickListener != null && pageSetEntity != null) {
                        QqEmoticonsToolBarView.this.itemClickListener.onToolBarItemClick(pageSetEntity);
                    }
                }
            };
        }

        toolBtnView.setOnClickListener(onClickListener);
    }
}
