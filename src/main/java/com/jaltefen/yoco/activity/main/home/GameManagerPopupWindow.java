/*
 * Shows a full-screen popup at the bottom of the anchor that lists every game tab except list
 * index 0 in a four-column grid. Tapping a tile picks that tab, and a long press starts a drag
 * that reorders the tabs. The popup works on the list it is given, so each drag move swaps entries
 * in the caller's own list, and adapter position p stands for list index p + 1 throughout.
 * Construct it, then call show(), which binds the views, builds the grid and opens the window.
 * dismiss() unbinds the views and reports the list, the chosen index and whether any move happened
 * to the SortListener.
 */
package com.jaltefen.yoco.activity.main.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.log.DensityUtils;
import com.common.widgets.popup.CustomPopWindow;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

public class GameManagerPopupWindow {

    /**
     * Receives the result when the popup closes: gameTabs is the same list that was passed in,
     * selectedIndex counts the hidden entry at index 0, and dataChanged is true once any drag move
     * has happened.
     */
    public interface SortListener {
        void onSortChanged(List<GetGameTabResBean> gameTabs, int selectedIndex, boolean dataChanged);
    }

    private CustomPopWindow popupWindow;
    private Context context;
    private View anchorView;
    private List<GetGameTabResBean> gameTabs;
    /**
     * Index into gameTabs including the hidden entry 0; it starts as the caller's value and is
     * replaced by localPos when a tile's icon is tapped.
     */
    private int selectedIndex;
    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.game_recycler_view)
    RecyclerView gameRecyclerView;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;
    Unbinder unbinder;
    private CommonAdapter adapter;
    private ItemTouchHelper touchHelper;
    /**
     * Set by onMove and never reset, so one move during a show is enough to report a change, even
     * if the tile is dragged back to where it was.
     */
    private boolean dataChanged = false;
    private SortListener sortListener;

    public GameManagerPopupWindow(Context context, View anchorView, List<GetGameTabResBean> gameTabs, int selectedIndex, SortListener sortListener) {
        this.context = context;
        this.anchorView = anchorView;
        this.gameTabs = gameTabs;
        this.selectedIndex = selectedIndex;
        this.sortListener = sortListener;
    }

    public void show() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_game_manager, null);
        // Must run before setupRecycler, which uses the bound gameRecyclerView.
        unbinder = ButterKnife.bind(this, contentView);
        setupRecycler();

        // The window is built and shown in one chain, so popupWindow is non-null only after show()
        // has run, and dismiss() does nothing before that.
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context)
                .setView(contentView)
                .size(-1, -1)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.5f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .enableOutsideTouchableDismiss(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // a touch outside closes the window without dismiss(): the order is told here
                        dismiss();
                    }
                })
                .setFocusable(false)
                .setSoftInputMode(32)
                .setInputMethodMode(1)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void setupRecycler() {
        // Four columns; because the layout manager is a GridLayoutManager, getMovementFlags allows
        // dragging in all four directions.
        final GridLayoutManager gm = new GridLayoutManager(context, 4);
        gameRecyclerView.setLayoutManager(gm);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // The field fromPosition keeps the adapter position where the drag began, set in
            // onSelectedChanged, and toPosition keeps the latest target from onMove; together they
            // give the range to rebind when the drag ends.
            int fromPosition, toPosition;

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);//网格时的拖拽
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);//列表时的拖拽
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // This local fromPosition shadows the field, so each step starts from the dragged
                // holder's current position while the field keeps the drag's start.
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                // The target position is capped at gameTabs.size() - 1 before it is used.
                toPosition = target.getAdapterPosition() >= gameTabs.size() ? gameTabs.size() - 1 : target.getAdapterPosition();//得到目标ViewHolder的position
                // Adapter positions are one less than list indexes, hence the i + 1 offsets in
                // both loops. For example, a move from position 0 to 2 swaps list indexes 1 and 2,
                // then 2 and 3, which carries the dragged tab from index 1 to index 3 and moves
                // the two tabs it passes back by one.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(gameTabs, i + 1, i + 1 + 1);
                    }
                } else {
                    // Moving toward the start swaps pairs downward instead; a move from position 2
                    // to 0 swaps list indexes 3 and 2, then 2 and 1.
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(gameTabs, i + 1, i + 1 - 1);
                    }
                }
                // This moves the tile on screen without rebinding it, so its listeners keep the
                // list index they captured at bind time until the range is rebound when the drag
                // ends.
                adapter.notifyItemMoved(fromPosition, toPosition);
                dataChanged = true;
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A plain long press never starts a drag on its own; drags start only from the
                // startDrag calls in the icon and title long-click listeners.
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // A non-null holder with a non-idle state marks the start of a drag, so its
                // position is saved as one end of the range.
                if (viewHolder != null && actionState != 0) {
                    fromPosition = viewHolder.getAdapterPosition();// 记录起始位置
                }
                // State 0 is idle, reached when the drag is released. The span between the start
                // and the last target is rebound so each tile's listeners capture its new
                // localPos. For example, a drag from position 1 to 4 rebinds 4 items starting at
                // 1.
                if (actionState == 0) {
                    RecyclerView.Adapter<?> adapter = gameRecyclerView.getAdapter();
                    if (null != adapter) {
                        adapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            }
        });
        touchHelper.attachToRecyclerView(gameRecyclerView);
        // Items come from gameTabs, the same list onMove reorders, so rebinding after a move shows
        // the new order.
        adapter = new CommonAdapter(context, R.layout.item_popup_window_game, gameTabs) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                convertItem(holder, (GetGameTabResBean) item, position);
            }

            //不显示第一个推荐栏目
            @Override
            public int getItemCount() {
                // One tile fewer than there are tabs, leaving out list index 0; with three tabs,
                // only the last two appear.
                return super.getItemCount() - 1;
            }

            protected void convertItem(ViewHolder holder, GetGameTabResBean item, int position) {
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Routes every bind through the overload below, which reads gameTabs directly;
                // convert and convertItem do no binding.
                onBindViewHolder((ViewHolder) holder, position);
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, final int position) {
                //跳过第一个推荐栏目
                final int localPos = position + 1;
                // localPos is the list index, so the title and icon come from the tab one past the
                // adapter position.
                GetGameTabResBean item = gameTabs.get(localPos);
                holder.setText(R.id.title_txt, item.getGamename());
                // The same drawable serves as placeholder and error image, and the last argument
                // is 2 dp converted to pixels.
                ImageLoader2.getInstance().loadImage(context, (ImageView) holder.getView(R.id.icon_img), item.getGameicon(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game,
                        DensityUtils.dp2px(context, 2.0F));
                holder.setOnClickListener(R.id.icon_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the list index, not the adapter position, so it matches positions
                        // in the full list that includes entry 0.
                        selectedIndex = localPos;
                        dismiss();
                    }
                });
                holder.setOnLongClickListener(R.id.icon_img, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A drag starts only while localPos still indexes into gameTabs; returning
                        // false leaves the long click unconsumed.
                        if (localPos < gameTabs.size())
                            touchHelper.startDrag(holder);
                        return false;
                    }
                });
                holder.setOnLongClickListener(R.id.title_txt, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Holding the title starts a drag the same way as holding the icon.
                        if (localPos < gameTabs.size())
                            touchHelper.startDrag(holder);
                        return false;
                    }
                });
            }
        };
        gameRecyclerView.setAdapter(adapter);
    }

    public void dismiss() {
        // The unbinder check keeps unbind() from running a second time, which would throw
        // IllegalStateException, and tells the listener once per show.
        if (popupWindow != null && unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            popupWindow.onDismiss();
            // The list passed back is the constructor's list, reordered in place by any moves.
            // selectedIndex is the constructor value unless a tile was tapped.
            sortListener.onSortChanged(gameTabs, selectedIndex, dataChanged);
        }
    }

    @OnClick(R.id.close_img)
    public void onViewClicked() {
        // The close button reaches this method through the binding's click listener and takes the
        // same path as a tile tap, except that selectedIndex is left unchanged.
        dismiss();
    }
}
