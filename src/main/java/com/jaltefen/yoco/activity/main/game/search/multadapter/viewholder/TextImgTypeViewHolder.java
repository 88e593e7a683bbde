/*
 * Binds one text-and-image row: title, cover picture, view count and like count, with the section
 * title and divider shown or hidden from the adapter's flags. The cover is fetched as a bitmap
 * through a Glide target rather than loaded straight into the view. The holder remembers which
 * bean it last bound, so a bitmap arriving for an earlier bean is dropped. Taps on the more link
 * and on the row go to the adapter's listener.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.game.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.videoinfo.TextImgBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class TextImgTypeViewHolder extends BaseViewHolder<TextImgBean> {

    /**
     * Passed to the listener as the row kind.
     */
    private final int viewType = 3;
    @BindView(R.id.type_title_more_txt)
    TextView typeTitleMoreTxt;
    @BindView(R.id.type_title_layout)
    RelativeLayout typeTitleLayout;
    @BindView(R.id.textimg_cover_img)
    CornerImageView textimgCoverImg;
    @BindView(R.id.shadow_top_layout)
    RelativeLayout shadowTopLayout;
    @BindView(R.id.shadow_buttom_layout)
    RelativeLayout shadowButtomLayout;
    @BindView(R.id.textimg_name_txt)
    TextView textimgNameTxt;
    @BindView(R.id.play_count_txt)
    TextView playCountTxt;
    @BindView(R.id.zan_txt)
    TextView zanTxt;
    private Context context;
    private MultiRecyclerAdapter.OnItemActionListener listener;
    /**
     * The bean of the latest bind, compared by reference when a cover load completes.
     */
    private TextImgBean boundItem;


    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.line)
    View line;

    public TextImgTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.OnItemActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bindData(List<TextImgBean> list, final int position, boolean showTitle, boolean showDivider) {
        final TextImgBean item = list.get(position);

        if (showTitle) {
            typeTitleLayout.setVisibility(View.VISIBLE);
        } else {
            typeTitleLayout.setVisibility(View.GONE);
        }
        if (showDivider) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        textimgNameTxt.setText("" + item.getVtitle());
        // The bitmap is placed only when the load finishes; the cover is cleared first and the
        // shadows are not hidden, and a load finishing after the row was rebound is ignored.
        boundItem = item;
        // Without this a reused holder would keep showing the previous row's cover until the new
        // bitmap arrived.
        textimgCoverImg.setImageDrawable(null);
        ImageLoader2.getInstance().loadBitmap(context, item.getVimg(),new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> animation) {
                // Example: bound to bean A, the holder is scrolled and rebound to bean B before
                // A's bitmap arrives. boundItem is then B, so A's bitmap is discarded and B's own
                // load fills the cover.
                if (boundItem != item) {
                    return;
                }
                textimgCoverImg.setImageBitmap(resource);
                shadowTopLayout.setVisibility(View.VISIBLE);
                shadowButtomLayout.setVisibility(View.VISIBLE);
            }
        });
        // Counts go through ScreenUtils.formatCount before the label prefix is added.
        playCountTxt.setText("浏览 "+ ScreenUtils.formatCount(item.getPlaycount()));
        zanTxt.setText("点赞 "+ScreenUtils.formatCount(item.getVzcount()));
        // Click listeners are replaced on each bind so they capture the current position and bean.
        typeTitleMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoreClick(viewType);
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(viewType, position, item);
            }
        });


    }


}
