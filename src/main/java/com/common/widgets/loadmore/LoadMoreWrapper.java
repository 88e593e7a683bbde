/*
 * Shows the wrapped adapter's rows at their own positions and adds one footer row after them, at
 * the wrapped adapter's item count, so the footer is always last. Change events from the wrapped
 * adapter are passed on with the same positions, which stay valid because the footer follows them.
 * The load state is kept here and pushed into the footer view whenever either changes, and holder
 * callbacks reach the wrapped adapter only for its own rows.
 */
package com.common.widgets.loadmore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.common.widgets.xrecyclerview.LoadingMoreFooter;

import java.util.List;

/**
 * Wraps an adapter and adds a load-more footer row after its rows. The footer shows the load
 * state: 1 loading, 2 loaded (a "more" hint), 3 no more data, 4 no more data without a footer.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    public static final int LOADING_NONE = 4;

    /**
     * View type of the footer row; the wrapped adapter's own types must differ from it, or its
     * rows would be handled as the footer.
     */
    private static final int TYPE_FOOTER = 20001;

    private final RecyclerView.Adapter adapter;
    private final int footerTextColor;
    /**
     * The most recently created footer view; a state set before it exists is applied when
     * onCreateViewHolder builds it.
     */
    private LoadingMoreFooter footer;
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter, int footerTextColor) {
        this.adapter = adapter;
        this.footerTextColor = footerTextColor;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        // LOADING_NONE and any value outside 1 to 3 fall to the default branch and map to
        // STATE_COMPLETE.
        switch (loadState) {
            case LOADING:
                footer.setState(LoadingMoreFooter.STATE_LOADING);
                break;
            case LOADING_COMPLETE:
                footer.setState(LoadingMoreFooter.STATE_MORE);
                break;
            case LOADING_END:
                footer.setState(LoadingMoreFooter.STATE_NOMORE);
                break;
            default:
                footer.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, present even when the wrapped adapter is empty, where it
        // sits at position 0.
        return adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer gets the text colour and the current load state as it is built, since
            // neither bind method does anything for it.
            footer = new LoadingMoreFooter(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setTextColor(footerTextColor);
            updateFooter();
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // Every other type goes to the wrapped adapter, which builds the holders for its own rows.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of the wrapped adapter are bound in the payload form below.
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView binds through this payload form; the wrapped adapter gets the same position
        // and payloads, and its payload method falls back to its two-argument bind by default.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The footer holder was not made by the wrapped adapter, so it is kept away from that
        // adapter's callbacks here and in the two methods below.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With a grid the footer spans the whole row and every other row takes one span, replacing
        // any span lookup set before; the layout manager must already be set when this adapter is
        // attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
