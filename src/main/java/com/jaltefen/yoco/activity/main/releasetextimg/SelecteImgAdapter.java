/*
 * Feeds a RecyclerView with picked image paths. While fewer than nine paths are held, it adds one
 * trailing "add" cell after them. Each bound cell is made square, about a third of the screen
 * width less fixed margins. Its taps, long presses and delete taps are reported to an
 * ImageActionListener. The list is held by reference and replaced through setImagePaths, which
 * redraws every cell.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;

import java.util.List;

public class SelecteImgAdapter extends RecyclerView.Adapter {
    private final int columnCount = 3;

    private Context context;
    private List<String> imagePaths;
    private ImageActionListener listener;

    public SelecteImgAdapter(Context context, List<String> imagePaths, ImageActionListener listener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.listener = listener;
    }

    /**
     * A full refresh rebinds every cell, so the positions captured by the click listeners match
     * the new list.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_recycler_release_textimg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindItemView((ViewHolder)holder, position);
    }

    public void bindItemView(@NonNull final ViewHolder holder, final int position) {
        // Only the trailing add cell can sit past the last path, since getItemCount adds at most
        // one. It shows a placeholder image and no delete icon.
        if (position >= imagePaths.size()) {
            holder.deleteImg.setVisibility(View.GONE);
            holder.img.setImageResource(R.mipmap.release_details_select_image);
        } else {
            String path = imagePaths.get(position);
            holder.deleteImg.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context, holder.img, "" + path);
        }

        // The cast requires the item frame's parent in the item layout to be a LinearLayout,
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int ll_margin = DensityUtils.dp2px(context, 15.0F);
        int ll_margin_last = DensityUtils.dp2px(context, 10.0F);
        // Example: with a 1080 px screen at 3 px per dp, the margins are 45·2 + 30, so (1080 −
        // 120) / 3 gives 320 px. The same value is used for width and height.
        int ll_width = (screenWidth - ll_margin*2 - ll_margin_last) / 3;
        layoutParams.height = layoutParams.width = ll_width;
        layoutParams.rightMargin = DensityUtils.dp2px(context, 5.0F);
        holder.itemLayout.setLayoutParams(layoutParams);

        // The size check runs when the tap happens, telling the add cell apart from a picture
        // cell.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position>=imagePaths.size()) {
                    listener.onAddClick();
                } else {
                    listener.onImageClick(position, holder.img);
                }
            }
        });
        holder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (position<imagePaths.size()) {
                    listener.onImageLongClick(holder);
                }
                // Returning false leaves the long press unconsumed, so the view handles it as if
                // no listener had taken it.
                return false;
            }
        });
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete icon is hidden on the add cell, so this only reports picture
                // positions.
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 4 paths give 5 cells, four pictures plus the add cell. With 9 or more paths
        // there is one cell per path and no add cell.
        return imagePaths.size()>=9?imagePaths.size():imagePaths.size()+1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        CornerImageView img;
        @BindView(R.id.delete_img)
        ImageView deleteImg;
        @BindView(R.id.item_layout)
        FrameLayout itemLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three view fields here, so they are usable as soon as the
            // holder exists.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks into the screen that owns the picked images, which does the actual adding,
     * deleting and previewing.
     */
    interface ImageActionListener {
        void onAddClick();
        void onDeleteClick(int position);
        void onImageClick(int position, ImageView imageView);
        void onImageLongClick(ViewHolder holder);
    }
}
