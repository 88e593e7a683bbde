package com.common.widgets.xrecyclerview.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.widgets.xrecyclerview.ArrowRefreshHeader;
import com.common.widgets.xrecyclerview.LoadingMoreFooter;

/**
 * Leaves the given space in pixels around every row, except the refresh header and load-more
 * footer of an XRecyclerView.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The header and footer get no offsets, so the collapsed footer and the closed header take
        // no space.
        if (view instanceof ArrowRefreshHeader || view instanceof LoadingMoreFooter) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Space goes on all four sides, so adjacent rows end up 2 × space apart. For example, 8 px
        // gives a 16 px gap.
        outRect.set(space, space, space, space);
    }
}
