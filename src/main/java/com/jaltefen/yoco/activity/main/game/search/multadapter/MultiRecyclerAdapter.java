/*
 * Drives a RecyclerView that mixes several row kinds in one list. Each item reports its view type
 * through the factory. The adapter inflates that value as a layout resource, and the factory
 * builds the matching holder around the inflated view. On bind, the adapter compares the row's
 * type with its neighbours to decide on a section title and a divider, then passes the whole list
 * and the position to the holder.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;
import com.jaltefen.yoco.activity.main.game.search.multadapter.factory.DefaultViewHolderFactory;
import com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory;

import java.util.List;

/**
 * Description 多种类Adapter
 */

public class MultiRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnItemActionListener listener;
    private boolean titleEnabled = true;//是否开启title
    private boolean dividerEnabled = true;//是否开启divider


    public static interface OnItemActionListener {
        void onItemClick(int viewType, int position, MultiItem item);

        void onMoreClick(int viewType);
    }

    /**
     * May be null, in which case the adapter reports zero rows.
     */
    private List<MultiItem> items;
    private ViewHolderFactory typeFactory;

    public MultiRecyclerAdapter(Context context, List<MultiItem> items, OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.typeFactory = new DefaultViewHolderFactory();
        this.listener = listener;
    }

    public void setItems(List<MultiItem> items) {
        this.items = items;
        // Replacing the list redraws every row, since no per-row changes are worked out.
        notifyDataSetChanged();
    }


    public void setTitleEnabled(boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    // the view type is the layout resource id
    public BaseViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return typeFactory.create(context, viewType, rootView, listener);
    }


    /**
     * A title marks the first row of each run of equal view types, and a divider marks the last
     * row of a run unless it is the final row. For types A, A, B the titles go on rows 0 and 2 and
     * the only divider on row 1.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        boolean showTitle = false;
        boolean showDivider = false;
        if (titleEnabled) {
            if (position == 0) {
                showTitle = true;
            } else {
                int preViewType = getItemViewType(position - 1);
                if (getItemViewType(position) != preViewType) {
                    showTitle = true;
                }
            }
        }
        if(dividerEnabled) {
            if (position != getItemCount() - 1) {
                int nextViewType = getItemViewType(position + 1);
                if (getItemViewType(position) != nextViewType) {
                    showDivider = true;
                }
            }
        }
        // The raw holder gets the MultiItem list and reads the element at position as its own bean
        // type, so that element must be of that type or a ClassCastException follows.
        holder.bindData(items, position, showTitle, showDivider);


    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(typeFactory);
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
