/*
 * Renders one game's video section as a two-column grid of at most four cards under the section
 * name, or hides the grid when there are no videos. Each bind installs a new GridLayoutManager and
 * CommonAdapter over gamevideodata. Card images load as bitmaps through ImageLoader2, and the two
 * shadow overlays become visible once a bitmap arrives. Tapping a card passes onVideoListClick the
 * full video list, the tapped index, the section type, the config id and true.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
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
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoTypeViewHolder extends BaseViewHolder<GetGameContentListResBean.DataBeanX.BusinessdataBean>{


    private final int viewType=2;
    private Context context;
    private int screenWidth;
    private MultiRecyclerAdapter.GameActionListener listener;

    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;
    private GridLayoutManager layoutManager;
    private CommonAdapter adapter;
    private RelativeLayout itemLayout;

    /**
     * The video list from the latest bind that had content, passed whole to the click listener.
     */
    private List<VideoInfoBean> videoList;


    public VideoTypeViewHolder(Context context,View itemView, MultiRecyclerAdapter.GameActionListener listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context=context;
        this.listener=listener;
        screenWidth=ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void bind(final GetGameContentListResBean.DataBeanX.BusinessdataBean data, int position) {
        gameNameTxt.setText(""+data.getName());
        if (data.getGamevideodata()!=null&&data.getGamevideodata().size()>0){
            //有内容
            videoList=data.getGamevideodata();

            videoRecyclerView.setVisibility(View.VISIBLE);
            // Two columns, so the cap of four below gives at most two rows.
            layoutManager=new GridLayoutManager(context,2);
            videoRecyclerView.setLayoutManager(layoutManager);
            adapter=new CommonAdapter<VideoInfoBean>(context,R.layout.item_recycler_game_gamelist_video,videoList) {
                @Override
                public int getItemCount() {
                    // For example, 7 videos show the first 4, and 3 videos show 3, leaving the
                    // second row half filled.
                    return data.getGamevideodata().size() <= 4 ? data.getGamevideodata().size() : 4;
                }

                @Override
                protected void convert(final ViewHolder holder, final VideoInfoBean videoInfoBean, final int position) {
                    //游戏视频信息
                    itemLayout=(RelativeLayout)holder.getView(R.id.item_layout);
                    RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)itemLayout.getLayoutParams();
                    // Same half-width rule as the ranking section: (1080 - 45) / 2 = 517 px for a
                    // 1080 px screen and a 45 px space.
                    lp.width=(screenWidth-DensityUtils.dp2px(context,15.0f))/2;
                    itemLayout.setLayoutParams(lp);
                    // The bitmap is set in the callback instead of being loaded straight into the
                    // ImageView, so the overlays can be revealed in the same step; holder is final
                    // so the callback can reach it.
                    ImageLoader2.getInstance().loadBitmap(context, videoInfoBean.getVimg(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ((ImageView)holder.getView(R.id.video_img)).setImageBitmap(resource);
                            holder.getView(R.id.shadow_top_layout).setVisibility(View.VISIBLE);
                            holder.getView(R.id.shadow_buttom_layout).setVisibility(View.VISIBLE);
                        }
                    });
                    // The play count and the length go through the ScreenUtils formatters, and the
                    // length is cast to long first.
                    holder.setText(R.id.play_num_txt,""+ ScreenUtils.formatCount(videoInfoBean.getPlaycount()));
                    holder.setText(R.id.duration_txt,""+ScreenUtils.formatDuration((long) videoInfoBean.getVlength()));
                    holder.setText(R.id.video_name_txt,""+videoInfoBean.getVtitle());
                    //监听
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last argument is true here and false in the ranking section's
                            // equivalent call.
                            listener.onVideoListClick(videoList,position,data.getType(),""+data.getConfigid(),true);
                        }
                    });
                }
            };
            videoRecyclerView.setAdapter(adapter);

        }else {
            //无内容
            adapter=null;
            // Only the grid is hidden; the section name set above stays shown.
            videoRecyclerView.setVisibility(View.GONE);
        }


    }
}
