/*
 * Fills a RecyclerView with video, image-text and post rows taken from a VideoInfoBean list, and
 * adds one loading footer once the list holds more than three items. getItemViewType chooses the
 * footer for the last position and otherwise uses the bean's own type. createItemViewHolder builds
 * the matching holder with the shared flags and listener, and bindItemViewHolder hands each holder
 * its bean. The footer's appearance follows loadState, which setLoadState changes before redrawing
 * every row, while ItemEventListener carries row taps back to the owning screen.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 多类型RecyclerView
 */
public class MultiRecyclerAdapter extends RecyclerView.Adapter {

    //脚布局类型
    private final int footViewType = 10002;
    //加载状态 1正在加载 2已加载完 3没有更多
    private int loadState = 2;
    /**
     * These are the values setLoadState accepts; FootViewHolder.bind switches on the literal
     * numbers 1, 2 and 3, which match them.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is used directly, and getItemCount, getItemViewType and bind read it on
     * every call.
     */
    private List<VideoInfoBean> items;
    private boolean showGameName;
    /**
     * Passed unchanged to each content holder; the image-text row uses it to choose its login
     * check and to ignore user taps.
     */
    private int source;
    private ItemEventListener listener;

    //不同类型
    public final int typeVideo = 1;
    public final int typeImgtext = 2;
    public final int typePost = 3;


    public MultiRecyclerAdapter(Context context, List<VideoInfoBean> items, boolean showGameName, int source, ItemEventListener listener) {
        this.context = context;
        this.items = items;
        this.showGameName = showGameName;
        this.source = source;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds only BaseViewHolder subclasses.
        bindItemViewHolder((BaseViewHolder) holder, position);//多类型的绑定数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 多类型的创建ViewHolder
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one layout and one holder class; the footer holder is the only
        // one built without the shared flags and listener.
        BaseViewHolder holder = null;
        switch (viewType) {
            case typeVideo://视频
                holder = new ViewHolderVideo(context, inflater.inflate(R.layout.item_community_detail_video, parent, false), showGameName, source, listener);
                break;
            case typeImgtext://图文
                holder = new ViewHolderImgtext(context, inflater.inflate(R.layout.item_community_detail_imgtext, parent, false), showGameName, source, listener);
                break;
            case typePost://帖子
                holder = new ViewHolderPost(context, inflater.inflate(R.layout.item_community_detail_post, parent, false), showGameName, source, listener);
                break;
            case footViewType:
                holder = new FootViewHolder(inflater.inflate(R.layout.layout_refresh_footer, parent, false));
                break;
        }
        return holder;
    }

    /**
     * 多类型的绑定数据
     */
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // The footer has no bean and is bound with null, so items.get is never called for its
        // position, which lies one past the end of the list.
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).bind(null, position);
        } else {
            holder.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //底部加载view
        return position + 1 == getItemCount() && getItemCount() > 3 ? footViewType :items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        //内容超过3条时加上脚布局
        return items.size() > 3 ? items.size() + 1 : items.size();
    }


    /**
     * GridLayoutManager下脚布局占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid layout needs this, because in a linear layout every row already spans the
        // full width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2, the footer takes both spans and each
                    // content row takes one.
                    return (getItemViewType(position) == footViewType) ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }

    /**
     * 设置脚布局加载状态
     *
     * @param loadState 1正在加载 2已加载完 3没有更多
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The full redraw rebinds the footer with the new state, and it rebinds every content row
        // as well.
        notifyDataSetChanged();
    }

    /**
     * 获取脚布局加载状态
     */
    public int getLoadState() {
        return this.loadState;
    }


    /**
     * 底部加载控件
     */
    public class FootViewHolder extends BaseViewHolder {

        @BindView(R.id.left_view)
        View leftView;
        @BindView(R.id.no_more_txt)
        TextView noMoreTxt;
        @BindView(R.id.right_view)
        View rightView;
        @BindView(R.id.pb_loading)
        GifImageView pbLoading;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;

        public FootViewHolder(View view) {
            super(view);
            // Resolves to MultiRecyclerAdapter$FootViewHolder_ViewBinding, which fills the six
            // fields below.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(VideoInfoBean t, int adapPosi) {
            // Any value other than 1, 2 or 3 leaves the footer views as they already were.
            switch (loadState) {
                case 1:// 正在加载
                    pbLoading.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.VISIBLE);
                    llEnd.setVisibility(View.GONE);
                    break;

                case 2:// 已加载完
                    // INVISIBLE keeps the space of the loading views, so the footer keeps its
                    // height between loading and complete; state 3 instead uses GONE and shows the
                    // end row.
                    pbLoading.setVisibility(View.INVISIBLE);
                    tvLoading.setVisibility(View.INVISIBLE);
                    llEnd.setVisibility(View.GONE);
                    break;

                case 3:// 没有更多
                    pbLoading.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                    llEnd.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }


    /**
     * 监听条目点击事件
     */
    public interface ItemEventListener {

        /**
         * 当用户头像，用户名被点击时的点击事件
         *
         * @param detailBean
         */
        void onUserClick(VideoInfoBean detailBean);

        /**
         * 条目或评论区域被点击时触发的点击事件
         *
         * @param focus         评论区域被点击时为true
         * @param showGameName  是否显示游戏名称
         * @param detailBean    视频详细信息
         */
        void onItemClick(boolean focus, boolean showGameName, VideoInfoBean detailBean);

        /**
         * 图文类型点击事件
         *
         * @param localUrlList 图片链接地址
         * @param index        当前查看的图片位置
         * @param imgView      图片所属的控件
         */
        void onImagesClick(ArrayList<String> localUrlList, int index, View imgView);

        /**
         * 视频点击事件
         */
        void onVideoClick(boolean isFromTop, boolean isFromHome, VideoInfoBean detailBean);

        /**
         * 分享事件
         */
        void onShareClick(boolean isFromHome, boolean isLiked, VideoInfoBean detailBean);

        /**
         * 游戏标签被点击时触发的点击事件
         *
         * @param detailBean 视频详情
         */
        void onGameClick(VideoInfoBean detailBean);
    }

}
