/*
 * Renders a ranking section: its name, a "more" text and an arrow that both report the section's
 * config id and toptime through onTagClick, and a horizontal inner list of at most two videos.
 * Each bind replaces the layout manager and the adapter, and the first two cards get rank badge
 * images. Tapping a card hands onVideoListClick the whole section video list, the tapped index,
 * the section type, the config id and false.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.getgamelist.GetGameContentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TopTypeViewHolder extends BaseViewHolder<GetGameContentListResBean.DataBeanX.BusinessdataBean> {

    private final int viewType = 1;
    private Context context;
    private int screenWidth;
    private MultiRecyclerAdapter.GameActionListener listener;

    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.more_txt)
    TextView moreTxt;
    @BindView(R.id.right_arrow_img)
    ImageView rightArrowImg;
    @BindView(R.id.top_recycler_view)
    RecyclerView topRecyclerView;
    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    private RelativeLayout itemLayout;

    /**
     * The video list from the latest bind that had content; the card click handler passes this
     * whole list on, not just the cards shown.
     */
    private List<VideoInfoBean> videoList;

    public TopTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.GameActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void bind(final GetGameContentListResBean.DataBeanX.BusinessdataBean data, int position) {

        // Concatenation with "" shows a null name as the text "null" rather than failing.
        nameTxt.setText("" + data.getName());

        moreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are passed as Strings; the arrow below makes the identical call.
                listener.onTagClick("" + data.getConfigid(), "" + data.getToptime());
            }
        });
        rightArrowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagClick("" + data.getConfigid(), "" + data.getToptime());
            }
        });

        // Null or empty top data hides only the inner list.
        if (data.getTopdata() != null && data.getTopdata().size() > 0) {
            //有内容
            videoList = data.getTopdata();

            topRecyclerView.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topRecyclerView.setLayoutManager(layoutManager);

            adapter = new CommonAdapter<VideoInfoBean>(context, R.layout.item_recycler_game_top10_video, videoList) {
                @Override
                public int getItemCount() {
                    // At most two videos are shown: a list of 10 shows the first 2.
                    return data.getTopdata().size() <= 2 ? data.getTopdata().size() : 2;
                }

                @Override
                protected void convert(ViewHolder holder, final VideoInfoBean videoInfoBean, final int position) {
                    //游戏视频信息
                    itemLayout = (RelativeLayout) holder.getView(R.id.item_layout);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
                    // Each card is half the screen after one 15 dp space. With 1080 px and 45 px
                    // this is (1080 - 45) / 2 = 517 px, and integer division loses the odd pixel.
                    lp.width = (screenWidth - DensityUtils.dp2px(context,15.0f)) / 2;
                    itemLayout.setLayoutParams(lp);
                    ImageLoader2.getInstance().loadImage(context, (ImageView) holder.getView(R.id.video_img), videoInfoBean.getVimg(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
                    holder.setText(R.id.game_name_txt, videoInfoBean.getGamename());
                    holder.setText(R.id.video_name_txt, "" + videoInfoBean.getVtitle());
                    holder.setText(R.id.score_txt, "" + videoInfoBean.getVscore());
                    //排名
                    if (position == 0) {
                        // Positions 0 and 1 each get their own badge mipmap.
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_1);
                    } else if (position == 1) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_2);
                    } else {
                        // The badge is hidden explicitly because a recycled card keeps the
                        // visibility that an earlier bind gave it.
                        holder.setVisible(R.id.top_flag_img, false);
                    }

                    //监听
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last argument is false here and true in the video grid section's
                            // equivalent call.
                            listener.onVideoListClick(videoList,position,data.getType(),""+data.getConfigid(),false);
                        }
                    });

                }
            };
            topRecyclerView.setAdapter(adapter);

        } else {
            //无内容
            adapter = null;
            // The field is cleared, but the RecyclerView keeps whatever adapter it had and is only
            // hidden.
            topRecyclerView.setVisibility(View.GONE);
        }


    }
}
