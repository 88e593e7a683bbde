// Stand-in for the emoticons keyboard's EmoticonsToolBarView (a scrolling row with one button per emoticon set;
// a tap selects the set, the shown set's button is highlighted). Subclasses choose the button view.
package com.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.DisplayUtils;
import com.keyboard.utils.imageloader.EmoticonImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EmoticonsToolBarView extends RelativeLayout {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    private static final int COLOR_SELECTED = 0xFFDDDDDD;

    protected LayoutInflater inflater;
    protected Context context;
    protected int btnWidth;
    protected OnToolBarItemClickListener itemClickListener;

    private final LinearLayout toolBar;
    private final List<PageSetEntity> pageSets = new ArrayList<>();
    private final List<View> buttons = new ArrayList<>();

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        btnWidth = DisplayUtils.dp2px(context, 60);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        toolBar = new LinearLayout(context);
        toolBar.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(toolBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected View getCommonItemToolBtn() {
        return new ImageView(context);
    }

    protected void initItemView(View toolBtnView, int imgRes, final PageSetEntity pageSetEntity,
                                View.OnClickListener onClickListener) {
        if (toolBtnView instanceof ImageView) {
            ImageView img = (ImageView) toolBtnView;
            if (imgRes > 0) {
                img.setImageResource(imgRes);
            } else if (pageSetEntity != null) {
                try {
                    EmoticonImageLoader.getInstance(context).displayImage(pageSetEntity.getIconUri(), img);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            img.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (onClickListener == null) {
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && pageSetEntity != null) {
                        itemClickListener.onToolBarItemClick(pageSetEntity);
                    }
                }
            };
        }
        toolBtnView.setOnClickListener(onClickListener);
    }

    public void addPageSetItem(PageSetEntity pageSetEntity) {
        View button = getCommonItemToolBtn();
        initItemView(button, 0, pageSetEntity, null);
        if (button.getLayoutParams() == null) {
            button.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        toolBar.addView(button);
        pageSets.add(pageSetEntity);
        buttons.add(button);
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < pageSets.size(); i++) {
            boolean selected = pageSets.get(i).getUuid().equals(uuid);
            buttons.get(i).setSelected(selected);
            buttons.get(i).setBackgroundColor(selected ? COLOR_SELECTED : 0);
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        itemClickListener = listener;
    }
}
