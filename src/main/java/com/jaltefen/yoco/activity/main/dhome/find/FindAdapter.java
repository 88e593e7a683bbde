/*
 * Fills a RecyclerView with find-feed cards of three kinds, selected by getType(): 1 for a video,
 * 2 for an album, 3 for an image-text post. onBindViewHolder takes the branch for the item's kind.
 * It loads the cover bitmap asynchronously and sets the titles, counts, tag line and visibility
 * for that kind. It then sizes the image area, using a random extra height that is stored on the
 * bean so the card keeps the same shape when it is rebound. It also routes taps to the
 * FindAdapterListener. Each holder's boundItem lets a late cover callback detect that the holder
 * has since been reused for another item.
 */
package com.jaltefen.yoco.activity.main.dhome.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getfindlist.GetFindListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.log.DensityUtils;

import java.util.List;
import java.util.Random;

public class FindAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GetFindListResBean.DataBean.BusinessdataBean> dataList;
    private FindAdapterListener listener;
    /**
     * Read once in the constructor; every card's width is derived from it in onBindViewHolder.
     */
    private int screenWidth;//屏幕宽

    public FindAdapter(Context context,
                       List<GetFindListResBean.DataBean.BusinessdataBean> dataList,
                       FindAdapterListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same layout; the three kinds differ only in the text and
        // visibility set during binding.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_staggered_find, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GetFindListResBean.DataBean.BusinessdataBean dataBean = dataList.get(position);
        // Records which bean the holder now shows; each bitmap callback below compares against
        // this before touching views.
        viewHolder.boundItem = dataBean;

        // A type other than 1, 2 or 3 skips all three branches, so the holder keeps the text,
        // images and visibility from whatever item it last showed.
        if (dataBean.getType() == 1) {
            //类型：1：视频2：专辑 3：图文)
            final VideoInfoBean videoInfoBean = dataBean.getMediadata();

            //视频封面图
            ImageLoader2.getInstance().loadBitmap(context, videoInfoBean.getVimg(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The bitmap arrives after binding. Example: the holder is bound to item A,
                    // scrolled off and rebound to item B, then A's cover finishes loading;
                    // boundItem is B, which is not A, so the stale bitmap is dropped.
                    if (viewHolder.boundItem != dataBean) {
                        return;
                    }
                    // The shadow layer is made visible only at the moment a cover bitmap is
                    // applied.
                    viewHolder.coverImage.setImageBitmap(bitmap);
                    viewHolder.shadowButtomLayout.setVisibility(View.VISIBLE);
                }
            });
            //标题
            viewHolder.titleTxt.setText("" + videoInfoBean.getVtitle());
            //播放次数
            viewHolder.playNumTxt.setVisibility(View.VISIBLE);
            viewHolder.playNumTxt.setText("" + ScreenUtils.formatCount(videoInfoBean.getPlaycount()));

            //头像图片
            ImageLoader2.getInstance().loadImage(context, viewHolder.userIconImg, "" + videoInfoBean.getHeadimage(),
                    R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
            //昵称
            viewHolder.userNameTxt.setText("" + videoInfoBean.getUsername());

            //赞 图标
            viewHolder.zanImg.setVisibility(View.VISIBLE);
            //赞 次数
            viewHolder.zanTxt.setText("" + ScreenUtils.formatCount(videoInfoBean.getVzancount()));

            //游戏名称
            viewHolder.gameNameTxt.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
            // Video game tags are drawn in blue_light with a "# " prefix; the game id behind them
            // is read again when the tag is tapped.
            viewHolder.gameNameTxt.setText("# " + videoInfoBean.getGamename());

            viewHolder.typeImg.setVisibility(View.VISIBLE);
            viewHolder.typeImg.setImageResource(R.mipmap.find_type_video);

        } else if (dataBean.getType() == 2) {
            final GetFindListResBean.DataBean.BusinessdataBean.AlbumdataBean albumdataBean = dataBean.getAlbumdata();
            // With an empty album image URL, no load is started and coverImage is not changed in
            // this method.
            if (!TextUtils.isEmpty(albumdataBean.getAlbumimage())) {
                //专辑封面图
                ImageLoader2.getInstance().loadBitmap(context, albumdataBean.getAlbumimage(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (viewHolder.boundItem != dataBean) {
                            return;
                        }
                        viewHolder.coverImage.setImageBitmap(bitmap);
                        viewHolder.shadowButtomLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
            //标题
            viewHolder.titleTxt.setText("" + albumdataBean.getAlbumname());
            //播放次数
            viewHolder.playNumTxt.setVisibility(View.VISIBLE);
            viewHolder.playNumTxt.setText("" + ScreenUtils.formatCount(albumdataBean.getPlaycount()));

            //头像图片
            ImageLoader2.getInstance().loadImage(context, viewHolder.userIconImg, "" + albumdataBean.getHeadimage(),
                    R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
            //昵称
            viewHolder.userNameTxt.setText("" + albumdataBean.getUsername());

            //赞 图标
            viewHolder.zanImg.setVisibility(View.GONE);
            //赞 次数
            viewHolder.zanTxt.setText("" + albumdataBean.getVcount() + "视频");

            //游戏名称
            viewHolder.gameNameTxt.setText("" + albumdataBean.getVtags());
            // For albums the zan icon is hidden, and zanTxt shows the video count followed by 视频
            // (vcount 12 gives "12视频"). The tag line shows vtags in the title-bar colour.
            viewHolder.gameNameTxt.setTextColor(ContextCompat.getColor(context, R.color.title_bar_txt_color));

            viewHolder.typeImg.setVisibility(View.VISIBLE);
            viewHolder.typeImg.setImageResource(R.mipmap.find_type_album);

        } else if (dataBean.getType() == 3) {
            //类型：1：视频2：专辑 3：图文)
            final GetFindListResBean.DataBean.BusinessdataBean.ImgtextBean imgtextBean =
                    dataBean.getImgtextdata();
            //封面图
            ImageLoader2.getInstance().loadBitmap(context, imgtextBean.getVimg(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (viewHolder.boundItem != dataBean) {
                        return;
                    }
                    viewHolder.coverImage.setImageBitmap(bitmap);
                    viewHolder.shadowButtomLayout.setVisibility(View.VISIBLE);
                }
            });
            //标题
            viewHolder.titleTxt.setText("" + imgtextBean.getVtitle());
            //播放次数
            viewHolder.playNumTxt.setVisibility(View.GONE);
            // Image-text posts hide the play count and the type badge, while the zan icon and
            // count are shown because an album bound earlier to this holder may have hidden the
            // icon.
            viewHolder.typeImg.setVisibility(View.GONE);
            //头像图片
            ImageLoader2.getInstance().loadImage(context, viewHolder.userIconImg, "" + imgtextBean.getHeadimage(),
                    R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
            //昵称
            viewHolder.userNameTxt.setText("" + imgtextBean.getUsername());

            //赞 图标
            viewHolder.zanImg.setVisibility(View.VISIBLE);
            //赞 次数
            viewHolder.zanTxt.setText("" + ScreenUtils.formatCount(imgtextBean.getVzancount()));

            //游戏名称
            viewHolder.gameNameTxt.setText("#" + imgtextBean.getGamename());
            viewHolder.gameNameTxt.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
        }

        RelativeLayout imgLayout = viewHolder.imgLayout;
        // The cast assumes imgLayout's parent in the item layout is a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
        // 0 means no height offset has been assigned yet; nextInt(200) + 1 yields 1 to 200, so
        // once set the value never reads as 0 again and is reused on every later bind.
        if (dataBean.getRandomNum() == 0) {
            //设置随机数
            int randomNum = new Random().nextInt(200) + 1;
            dataBean.setRandomNum(randomNum);
        }
        // Width is half of the screen width minus 45dp, converted to pixels by DensityUtils.dp2px.
        // Example: with a 1080 px screen and 45dp equal to 135 px, (1080 - 135) / 2 = 472 by
        // integer division. With randomNum 37, the area becomes 472 wide and 509 tall.
        int defaultHeight = (screenWidth - DensityUtils.dp2px(context, 45.0F)) / 2;
        imgLayoutParams.width = defaultHeight;
        imgLayoutParams.height = defaultHeight + dataBean.getRandomNum();
        imgLayout.setLayoutParams(imgLayoutParams);

        //头像 点击事件
        viewHolder.userIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the position captured when this card was bound, not a
                // position looked up at click time.
                listener.onUserIconClick(position);
            }
        });
        //游戏名称 点击事件
        viewHolder.gameNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only video and image-text items carry a game id, so tapping the tag line of an
                // album calls nothing.
                if (dataBean.getType() == 1) {
                    listener.onGameClick(dataBean.getMediadata().getGameid());
                } else if (dataBean.getType() == 3) {
                    listener.onGameClick(dataBean.getImgtextdata().getGameid());
                }
            }
        });
        //封面图 点击事件
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is on the whole card's root view, and it passes the cover view
                // along with the bound position.
                listener.onCoverClick(viewHolder.coverImage, position);
            }
        });
        viewHolder.rootView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * rootView is the holder's itemView; the card click listener is attached to it.
         */
        private View rootView;
        /**
         * Compared by reference in the bitmap callbacks, so only the exact bean bound last counts
         * as current.
         */
        private Object boundItem;
        @BindView(R.id.cover_image)
        CornerImageView coverImage;
        @BindView(R.id.shadow_buttom_layout)
        RelativeLayout shadowButtomLayout;
        @BindView(R.id.play_num_txt)
        TextView playNumTxt;
        @BindView(R.id.img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.user_icon_img)
        CornerImageView userIconImg;
        @BindView(R.id.user_name_txt)
        TextView userNameTxt;
        @BindView(R.id.zan_img)
        ImageView zanImg;
        @BindView(R.id.zan_txt)
        TextView zanTxt;
        @BindView(R.id.game_name_txt)
        TextView gameNameTxt;
        @BindView(R.id.type_img)
        ImageView typeImg;

        ViewHolder(View view) {
            super(view);
            // rootView must be set here because ButterKnife.bind only fills the @BindView fields.
            rootView = itemView;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onUserIconClick and onCoverClick receive the bound position, while onGameClick receives the
     * game id from the item's data.
     */
    public interface FindAdapterListener {
        void onUserIconClick(int position);

        void onCoverClick(ImageView coverImage, int position);

        void onGameClick(int gameId);
    }
}
