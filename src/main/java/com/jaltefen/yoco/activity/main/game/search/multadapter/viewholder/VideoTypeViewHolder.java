/*
 * Binds one video entry of the mixed search result list to its row: title, cover, duration, play
 * and like counts, and header and divider visibility. Taps on "more" and on the row go to the
 * listener with type code 2. The cover arrives asynchronously as a Bitmap. The holder records
 * which video it is currently bound to so that a late bitmap for an earlier item is dropped.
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
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

/**
 * 视频类型ViewHolder
 */

public class VideoTypeViewHolder extends BaseViewHolder<VideoInfoBean> {

    @BindView(R.id.video_cover_img)
    CornerImageView videoCoverImg;
    @BindView(R.id.video_duration_txt)
    TextView videoDurationTxt;
    @BindView(R.id.video_name_txt)
    TextView videoNameTxt;
    @BindView(R.id.play_count_txt)
    TextView playCountTxt;
    @BindView(R.id.score_txt)
    TextView scoreTxt;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.type_title_layout)
    RelativeLayout typeTitleLayout;
    @BindView(R.id.type_title_more_txt)
    TextView typeTitleMoreTxt;
    @BindView(R.id.shadow_top_layout)
    RelativeLayout shadowTopLayout;
    @BindView(R.id.shadow_buttom_layout)
    RelativeLayout shadowButtomLayout;
    @BindView(R.id.line)
    View line;

    //条目类型
    private final int viewType = 2;
    /**
     * Used both for loading the cover and inside the async image callback.
     */
    private Context context;
    private MultiRecyclerAdapter.OnItemActionListener listener;
    //当前绑定的视频
    private VideoInfoBean boundVideo;

    /**
     * View fields are filled by ButterKnife.bind before any other setup, so bindData can rely on
     * them.
     */
    public VideoTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.OnItemActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bindData(List<VideoInfoBean> list, final int position, boolean isFirst, boolean isLast) {
        // position must be a valid index into list.
        final VideoInfoBean video = list.get(position);
        //是否显示标题
        if (isFirst){
            // The header and divider visibility are both reset on every bind, because a recycled
            // holder keeps whatever its previous row set.
            typeTitleLayout.setVisibility(View.VISIBLE);
        }else{
            typeTitleLayout.setVisibility(View.GONE);
        }

        //是否显示分割线
        if (isLast){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }

        //视频名称
        videoNameTxt.setText(""+video.getVtitle());
        //视频封面
        boundVideo = video;
        // boundVideo is assigned just before this request, so the callback compares against the
        // latest bind. For example, a holder bound to A is rebound to B before A's bitmap arrives;
        // A's callback sees boundVideo is B, returns, and B's cover is not overwritten.
        ImageLoader2.getInstance().loadBitmap(context,video.getVico(),new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // A reference comparison: only the exact bean object from this bind passes.
                if (boundVideo != video) {
                    return;
                }
                videoCoverImg.setImageBitmap(resource);
                // The top and bottom shadow layers are made visible only once a cover bitmap has
                // been placed.
                shadowTopLayout.setVisibility(View.VISIBLE);
                shadowButtomLayout.setVisibility(View.VISIBLE);
            }
        });
        //视频时长
        videoDurationTxt.setText(""+ ScreenUtils.formatDuration((long) video.getVlength()));
        //视频播放数
        playCountTxt.setText("播放 "+ScreenUtils.formatCount(video.getPlaycount()));
        //视频点赞数
        scoreTxt.setText("点赞 "+ScreenUtils.formatCount(video.getVzancount()));

        //更多
        typeTitleMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type code 2 tells the listener the "more" tap came from the video group.
                listener.onMoreClick(viewType);
            }
        });
        //条目点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound video and the position captured at bind time.
                listener.onItemClick(viewType,position,video);
            }
        });

    }
}
