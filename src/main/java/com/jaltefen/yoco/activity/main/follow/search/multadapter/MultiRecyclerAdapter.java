/*
 * RecyclerView adapter that shows user rows and video or post rows in one list, using layout
 * resource ids as view types. getItemViewType picks each item's layout. onCreateViewHolder
 * inflates that layout and passes it to the factory. onBindViewHolder checks the neighbouring
 * items to decide whether the row shows a section title and a divider, then calls the holder's
 * bind.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.factory.DefaultViewHolderFactory;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.factory.ViewHolderFactory;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.item.ViewTypeProvider;
import com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter.ItemEventListener;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.List;

public class MultiRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Backing list; may be null, in which case getItemCount returns zero.
     */
    private List<ViewTypeProvider> items;

    private ViewHolderFactory factory;

    private ItemEventListener listener;

    private boolean titleEnabled = true;

    private boolean dividerEnabled = true;

    public MultiRecyclerAdapter(Context context, List<ViewTypeProvider> items, ItemEventListener listener) {
        this.context = context;
        this.items = items;
        this.factory = new DefaultViewHolderFactory();
        this.listener = listener;
    }

    public void setItems(List<ViewTypeProvider> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setTitleEnabled(boolean isEnable) {
        this.titleEnabled = isEnable;
    }

    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so it is inflated directly; attachToRoot is false
        // because RecyclerView attaches the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return factory.createViewHolder(context, viewType, itemView, listener);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Traced for types [user, user, video, post, user]: position 0 always gets a title; 1
        // matches its predecessor, so none; 2 is a video after a user, so a title; 3 is a post
        // after a video, so none, since video and post share one section; 4 is a user after a
        // post, so a title.
        boolean isShowTitle = false;
        if (titleEnabled) {
            if (position == 0) {
                isShowTitle = true;
            } else {
                int type = getItemViewType(position);
                int lastType = getItemViewType(position - 1);
                if (type != lastType) {
                    if (type != R.layout.item_community_detail_video && type != R.layout.item_community_detail_post) {
                        isShowTitle = true;
                    } else if (lastType == R.layout.item_community_detail_video || lastType == R.layout.item_community_detail_post) {
                        isShowTitle = false;
                    } else {
                        isShowTitle = true;
                    }
                } else {
                    isShowTitle = false;
                }
            }
        }

        boolean isShowLine = false;
        if (dividerEnabled) {
            // A divider appears only when another row follows and its type differs; for the types
            // above, rows 1, 2 and 3 get one and the last row never does.
            if (position != getItemCount() - 1 && getItemViewType(position) != getItemViewType(position + 1)) {
                isShowLine = true;
            } else {
                isShowLine = false;
            }
        }
        holder.bind(items, position, isShowTitle, isShowLine);
    }

    @Override
    public int getItemViewType(int position) {
        // User items report their type through the factory; any other item is cast to
        // VideoInfoBean, where getType 1 gives the video layout and any other value the post
        // layout.
        if (items.get(position) instanceof UserBean) {
            return items.get(position).type(factory);
        } else {
            VideoInfoBean info = (VideoInfoBean) items.get(position) ;
            if (info.getType() == 1) {
                return R.layout.item_community_detail_video;
            } else {
                return R.layout.item_community_detail_post;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
