/*
 * Renders the game page as a list of mixed sections and picks a holder for each item from its
 * server-supplied type, adding a footer row when there are more than three items. getItemViewType
 * maps a position to a type, createItemHolder inflates the matching layout and holder, and
 * bindItem hands the item, or null for the footer, to the holder's bind. footState, set through
 * setFootState, decides what the footer shows. Under a GridLayoutManager the footer spans the full
 * width and each other row takes one span.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter;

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
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder.BannerTypeViewHolder;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder.GameTypeViewHolder;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder.TopTypeViewHolder;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder.VideoTypeViewHolder;
import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;
import com.jaltefen.yoco.beans.getgamelist.GetGameContentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MultiRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The getType value of each entry selects its row layout in getItemViewType and
     * createItemHolder.
     */
    private List<GetGameContentListResBean.DataBeanX.BusinessdataBean> items;
    private GameActionListener listener;

    /**
     * Reserved view type for the footer. An item whose getType returned this value would get a
     * FootViewHolder, be bound with null and span the full grid width.
     */
    private final int footType = 10002;

    /**
     * Read by FootViewHolder.bind: 1 shows the loading views, 2 hides them, 3 shows the
     * end-of-list block. It starts at 2, so the footer starts hidden. Any other value leaves the
     * footer views as they were.
     */
    private int footState = 2;

    private LayoutInflater inflater;

    public MultiRecyclerAdapter(Context context,
                                List<GetGameContentListResBean.DataBeanX.BusinessdataBean> items, GameActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseViewHolder holder = null;
        switch (viewType) {
            // typeBanner, typeTop and typeVideo are final fields with constant initializers, which
            // makes them constant variables that Java accepts as case labels.
            case typeBanner:
                view = inflater.inflate(R.layout.item_recycler_game_banner, parent, false);
                holder = new BannerTypeViewHolder(context, view, listener);
                break;
            case typeTop:
                view = inflater.inflate(R.layout.item_recycler_game_top10, parent, false);
                holder = new TopTypeViewHolder(context, view, listener);
                break;
            case typeVideo:
            // Types 3, 5 and 6 share the game-list layout and VideoTypeViewHolder.
            case 5:
            case 6:
                view = inflater.inflate(R.layout.item_recycler_game_gamelist, parent, false);
                holder = new VideoTypeViewHolder(context, view, listener);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_recycler_game_recommend_subscribe, parent, false);
                holder = new GameTypeViewHolder(context, view, listener);
                break;
            case footType:
                view = inflater.inflate(R.layout.layout_refresh_footer, parent, false);
                holder = new FootViewHolder(view);
                break;

        }
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // The footer has no backing item; its position equals items.size(), so items.get would
        // throw IndexOutOfBoundsException here.
        if (holder instanceof FootViewHolder) {
            holder.bind(null, position);
            return;
        }
        holder.bind(items.get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items the count is 6, so position 5 is the footer. With 3 items the
        // count is 3 and every position uses its item's own type.
        if (position + 1 == getItemCount() && getItemCount() > 3) {
            return footType;
        }
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Above three items one extra row is added for the footer, so a short list of three or
        // fewer never shows a footer.
        return items.size() > 3 ? items.size() + 1 : items.size();
    }

    public final int typeBanner = 1;
    public final int typeTop = 2;
    public final int typeVideo = 3;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached; any other layout manager is left unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Example: with a span count of 2, the footer gets 2 spans and fills its own
                    // row, while every other item gets 1.
                    return type == footType ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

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
        public void bind(GetGameContentListResBean.DataBeanX.BusinessdataBean businessdataBean, int position) {
            // Case 3 falls through into default, which only breaks, so it ends the same way as the
            // other cases.
            switch (footState) {
                case 1:
                    // 正在加载中
                    pbLoading.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.VISIBLE);
                    llEnd.setVisibility(View.GONE);
                    break;
                case 2:
                    // 隐藏加载提示
                    pbLoading.setVisibility(View.INVISIBLE);
                    tvLoading.setVisibility(View.INVISIBLE);
                    llEnd.setVisibility(View.GONE);
                    break;
                case 3:
                    // 到底了
                    pbLoading.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                    llEnd.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so the footer's bind reads the
     * new state.
     */
    public void setFootState(int footState) {
        this.footState = footState;
        notifyDataSetChanged();
    }

    public int getFootState() {
        return footState;
    }

    /**
     * Callbacks raised by the section holders; createItemHolder passes this listener to every
     * holder type except the footer.
     */
    public interface GameActionListener {

        void onBannerClick(int position, BannerBean banner);

        void onTagClick(String action, String tagid);

        void onLinkClick(String url);

        void onVideoListClick(List<VideoInfoBean> datas, int groupPosition, int itemPosition, String tagid, boolean isVideo);

        void onGameClick(int position, GameInfoBean data);
    }

}
