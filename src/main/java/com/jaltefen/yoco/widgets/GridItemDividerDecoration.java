/*
 * Draws a divider strip under each visible grid child, or to its right for horizontal orientation,
 * skipping the children that form the last row. The drawable, its size and the orientation come
 * from fields, and with no drawable nothing is drawn.
 */
package com.jaltefen.yoco.widgets;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int lastRowCount;
    private int dividerSize;
    private int orientation;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(c, parent, state);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int lineCount = gridLayoutManager.getSpanCount();
        // 7 visible children over 3 spans leave 1 in the last row, while 6 leave 0, which is
        // treated as a full row of 3.
        lastRowCount = parent.getChildCount() % lineCount;
        lastRowCount = lastRowCount == 0 ? lineCount : lastRowCount;

        int childCount = parent.getChildCount();

        //计算要排除的部分
        int excludeCount = lastRowCount;
        int finalChildCount = childCount - excludeCount;
        Drawable itemDivider = this.divider;
        if (itemDivider == null) {
            return;
        }
        int itemDividerSize = this.dividerSize;
        for (int i = 0; i < finalChildCount; i++) {
            View child = parent.getChildAt(i);
            if (orientation == GridLayoutManager.VERTICAL) {

                itemDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + itemDividerSize);
            }
            if (orientation == GridLayoutManager.HORIZONTAL) {

                itemDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + itemDividerSize, child.getBottom());
            }
            itemDivider.draw(c);
        }
    }
}
