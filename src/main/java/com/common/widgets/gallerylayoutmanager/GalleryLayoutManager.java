/*
 * Positions items along one axis from a single scroll offset, the distance in pixels from item 0
 * being centred, so item i's centre sits at the list centre plus i item sizes minus that offset.
 * The item size comes from measuring item 0 in each layout pass, and fill lays out the visible
 * window again on every layout and scroll. A LinearSnapHelper settles scrolling on a centred item,
 * and the idle scroll state then calls reportSelection. scrollToPosition and attachToRecyclerView
 * only set a pending position, which the next layout turns into an offset.
 */
package com.common.widgets.gallerylayoutmanager;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Lays equal-sized items out in one row (orientation 0) or column (1) with the selected item in
 * the middle; a fling or drag settles with an item centred. The item nearest the centre is the
 * selected one; the listener hears of it when the list settles on a new one, and after the first
 * layout with items.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    private static final int HORIZONTAL = 0;

    private final int orientation;
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    /** Distance scrolled from item 0 being centred, in pixels. */
    private int scrollOffset;
    private int itemSize;
    /**
     * Position to jump to at the next layout, or -1 for none.
     */
    private int pendingPosition = -1;
    /**
     * Last position sent to the listener, or -1 before any; it keeps reportSelection from
     * repeating a position.
     */
    private int reportedPosition = -1;

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void attachToRecyclerView(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        // A negative selection starts at item 0; the offset itself is computed in onLayoutChildren
        // once the item size is known.
        pendingPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // Snapping plus the idle callback below means the listener hears of a selection only once
        // the list has come to rest.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSelection();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getSelectedPosition() {
        if (itemSize == 0 || getItemCount() == 0) {
            return Math.max(0, pendingPosition);
        }
        // Nearest item to the centre: with itemSize 200 and scrollOffset 330, 1.65 rounds to 2,
        // then the result is clamped to the item range. Before the first measured layout the
        // pending position is returned instead.
        int position = Math.round(scrollOffset / (float) itemSize);
        return Math.max(0, Math.min(getItemCount() - 1, position));
    }

    private void reportSelection() {
        int position = getSelectedPosition();
        if (getItemCount() == 0 || position == reportedPosition) {
            return;
        }
        reportedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(recyclerView, findViewByPosition(position), position);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation != HORIZONTAL;
    }

    @Override
    public void scrollToPosition(int position) {
        // Only stored; the jump happens in the layout requested here, and a negative position
        // leaves the offset where it is because onLayoutChildren needs pendingPosition >= 0.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the offset and the last reported position are reset, so the first layout
        // after items return reports a selection again.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            reportedPosition = -1;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // Item 0 is measured for the item size; fill scraps and reuses it.
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        // Every item is taken to be as long as item 0 along the scroll axis; the minimum of 1
        // keeps the later divisions by itemSize from dividing by zero.
        itemSize = Math.max(1, orientation == HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first));
        boolean jumped = pendingPosition >= 0;
        if (jumped) {
            scrollOffset = pendingPosition * itemSize;
            pendingPosition = -1;
        }
        // Keeps the offset between item 0 and the last item being centred: with 5 items of 200
        // pixels it stays within 0..800, which also clamps an out-of-range pending position.
        scrollOffset = Math.max(0, Math.min(scrollOffset, (state.getItemCount() - 1) * itemSize));
        fill(recycler);
        // Posted so the listener runs after this layout pass rather than inside it; only the first
        // layout with items and a jump report here, and other changes are reported when scrolling
        // goes idle.
        if ((reportedPosition == -1 || jumped) && recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    reportSelection();
                }
            });
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0 || itemSize == 0) {
            return 0;
        }
        // Consumes only what keeps the offset in range: at offset 780 with a maximum of 800, a
        // delta of 50 moves 20 and returns 20, and the shortfall tells RecyclerView the end was
        // reached.
        int newOffset = Math.max(0, Math.min(scrollOffset + delta, (getItemCount() - 1) * itemSize));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler);
        return consumed;
    }

    /** Lays out the items that fall inside the list, centred around the scroll offset. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every pass scraps all children and adds back only those in range, so views that fell
        // outside stay in the scrap list until the loop at the end recycles them.
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = orientation == HORIZONTAL;
        int space = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int center = (horizontal ? getPaddingLeft() : getPaddingTop()) + space / 2;
        // Window of positions touching the visible space plus one on each side: with space 1000,
        // itemSize 200 and offset 600 it runs from 0 to 6, clamped to the last item.
        int firstPosition = Math.max(0, (scrollOffset - space / 2) / itemSize - 1);
        int lastPosition = Math.min(getItemCount() - 1, (scrollOffset + space / 2) / itemSize + 1);
        for (int i = firstPosition; i <= lastPosition; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // At offset 600 with itemSize 200, item 3 lands exactly on the centre and item 4 one
            // item size after it.
            int itemCenter = center + i * itemSize - scrollOffset;
            if (horizontal) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
                layoutDecoratedWithMargins(child, itemCenter - width / 2, top, itemCenter - width / 2 + width, top + height);
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
                layoutDecoratedWithMargins(child, left, itemCenter - height / 2, left + width, itemCenter - height / 2 + height);
            }
            if (itemTransformer != null) {
                // The fraction is signed: negative before the centre, positive after it, 1 meaning
                // one item size away.
                itemTransformer.transformItem(this, child, (itemCenter - center) / (float) itemSize);
            }
        }
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        // Views still here were not reused by this pass; the walk goes backwards because recycling
        // a scrapped view takes it out of this list.
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }

    /** Changes an item's look by its distance from the centre, in item sizes (0 = centred). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
