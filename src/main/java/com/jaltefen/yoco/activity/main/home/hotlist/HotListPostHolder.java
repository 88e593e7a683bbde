/*
 * Fills a post row of the hot list with a rank label, a hot number, an optional title with an
 * essence icon and an optional image grid. ButterKnife binds the views in the constructor. Each
 * bind stores the current item and replaces the click listeners, which pass clicks to the shared
 * listener so the activity opens the post detail or the image browser.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.FolderTextView;

import java.util.List;

public class HotListPostHolder extends HotListBaseViewHolder<VideoInfoBean> {
    @BindView(R.id.top_num_txt)
    TextView topNumTxt;
    @BindView(R.id.hot_num_txt)
    TextView hotNumTxt;
    @BindView(R.id.title_txt)
    FolderTextView titleTxt;
    @BindView(R.id.dynamic_image_view)
    DynamicImageView dynamicImageView;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    private Context context;
    /**
     * Public so the activity can read the VID of the tapped post; it changes each time a recycled
     * holder is rebound.
     */
    public VideoInfoBean item;
    private HotListAdapter.ItemEventListener listener;

    public HotListPostHolder(Context context, View view, HotListAdapter.ItemEventListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(List<VideoInfoBean> list, int position, boolean showAuthor, boolean showLike) {
        item = list.get(position);
        // The rank is one-based: position 0 shows "TOP 1".
        topNumTxt.setText("TOP " + (position + 1));
        hotNumTxt.setText("" + item.getHotnumber());
        if (!TextUtils.isEmpty(item.getCont())) {
            titleTxt.setVisibility(View.VISIBLE);
            // The essence icon is shown only when isbest equals 1.
            titleTxt.setTagIcon(item.getIsbest() == 1, R.mipmap.post_icon_essence);
            titleTxt.setText("" + item.getCont());
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        // The grid is hidden when the image list is null or empty.
        if (item.getImages() != null && item.getImages().size() > 0) {
            dynamicImageView.setVisibility(View.VISIBLE);
            dynamicImageView.setImages(item.getImages(), item.getImagessize());
            dynamicImageView.setOnItemClickListener(new DynamicImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the tapped image's index in the grid and hides the row
                    // position; item is read at tap time, so it is always the last bound item.
                    listener.onImageClick(item.getImages(), position, dynamicImageView);
                }
            });
        } else {
            dynamicImageView.setVisibility(View.GONE);
        }

        // The title and the whole row both open the post, each passing 0 as the position.
        titleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPostClick(HotListPostHolder.this, 0);
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPostClick(HotListPostHolder.this, 0);
            }
        });

    }


}
