/*
 * Feeds a RecyclerView with community posts of three kinds (video, image-text and plain post),
 * choosing the holder class from each bean's type. Once the list holds more than three items, one
 * loading footer row is appended. Holders report user actions back through the OnItemEventListener
 * passed in and receive the same showGameName and sourceType settings. The footer's look is driven
 * by the adapter-wide footState, which setFooterState changes before rebinding every row. In a
 * GridLayoutManager the footer takes the whole row width.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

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
import com.jaltefen.yoco.activity.videodetailfragment.ViewAttr;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MultiRecyclerAdapter extends RecyclerView.Adapter {
    private List<VideoInfoBean> dataList;
    private Context context;
    private boolean showGameName;
    private int sourceType;
    private OnItemEventListener listener;

    /**
     * Must differ from every bean type value so getItemViewType never mistakes the footer for a
     * content row.
     */
    private final int footViewType = 0x2712;
    private LayoutInflater inflater;

    /**
     * Footer display state read by FootViewHolder.bind: 1 shows the loading spinner and text, 2
     * hides them while keeping their space, 3 shows the end-of-list row. It starts at 2.
     */
    private int footState = 2;

    public final int TYPE_VIDEO = 1;//视频
    public final int TYPE_IMGTEXT = 2;//图文
    public final int TYPE_POST = 3;//帖子


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by createItemViewHolder extends BaseViewHolder, so this cast holds for
        // all rows.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MultiRecyclerAdapter(Context context, List<VideoInfoBean> dataList, boolean showGameName, int sourceType, OnItemEventListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.showGameName = showGameName;
        this.sourceType = sourceType;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the three TYPE constants and the footer type get a holder here. Each layout is inflated
     * without being attached, since RecyclerView attaches item views itself.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_VIDEO:
                viewHolder = new ViewHolderVideo(context, inflater.inflate(R.layout.item_community_detail_video, parent, false), showGameName, sourceType, listener);
                break;
            case TYPE_IMGTEXT:
                viewHolder = new ViewHolderImgtext(context, inflater.inflate(R.layout.item_community_detail_imgtext, parent, false), showGameName, sourceType, listener);
                break;
            case TYPE_POST:
                viewHolder = new ViewHolderPost(context, inflater.inflate(R.layout.item_community_detail_post, parent, false), showGameName, sourceType, listener);
                break;
            case footViewType:
                viewHolder = new FootViewHolder(inflater.inflate(R.layout.layout_refresh_footer, parent, false));
                break;
        }

        return viewHolder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The footer's position equals dataList.size() and has no bean, so the footer is bound
        // with a null model.
        if (holder instanceof FootViewHolder)
            holder.bind(null, position);
        else
            holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 beans getItemCount is 6, so position 5 is the footer. With 3 beans the count is 3
        // and this check fails, so no footer exists.
        if (position + 1 == getItemCount() && getItemCount() > 3)  //最后一个item设置为footerView
            return footViewType;
        else
            return dataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // Lists of 0 to 3 items show no footer at all.
        return dataList.size() > 3 ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches. The footer then spans every column and each other row takes one cell.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == footViewType ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * Inner, non-static class, so bind can read the enclosing adapter's footState.
     */
    public class FootViewHolder extends BaseViewHolder {
        @BindView(R.id.pb_loading)
        GifImageView pbLoading;
        @BindView(R.id.tv_loading)
        TextView tvLoading;
        @BindView(R.id.left_view)
        View leftView;
        @BindView(R.id.no_more_txt)
        TextView noMoreTxt;
        @BindView(R.id.right_view)
        View rightView;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(VideoInfoBean model, int position) {
            // A state other than 1 to 3 leaves the views as they were last set.
            switch (footState) {
                case 1:    //加载中
                    pbLoading.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.VISIBLE);
                    llEnd.setVisibility(View.GONE);
                    break;
                case 2:
                    pbLoading.setVisibility(View.INVISIBLE);
                    tvLoading.setVisibility(View.INVISIBLE);
                    llEnd.setVisibility(View.GONE);
                    break;
                case 3:   //显示没有更多内容
                    pbLoading.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                    llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    public void setFooterState(int state) {
        this.footState = state;
        // Rebinds all rows, not just the footer, because notifyDataSetChanged invalidates the
        // whole list.
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return this.footState;
    }


    /**
     * In ViewHolderImgtext the isFromHomeActivity argument carries the adapter's showGameName
     * value.
     */
    public interface OnItemEventListener {
        void onVideoPlay(ViewHolderVideo viewHolderVideo, ViewAttr previousView, boolean isCommentClick, boolean isFromHomeActivity);

        void onContentClick(boolean isCommentClick, boolean isFromHomeActivity, VideoInfoBean videoInfoBean);

        void onCommentAreaClick(boolean isCommentClick, boolean isFromHomeActivity, VideoInfoBean videoInfoBean);

        void onUserClick(VideoInfoBean videoInfoBean);

        void onGameClick(VideoInfoBean videoInfoBean);

        void onImageClick(ArrayList<String> images, int selectedPos, View view);
    }
}
