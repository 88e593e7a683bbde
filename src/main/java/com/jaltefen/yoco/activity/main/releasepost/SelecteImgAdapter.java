/*
 * Shows picked image paths as square cells in a RecyclerView, plus a trailing add cell while there
 * are one to eight images. Each cell is one third of the screen width minus fixed margins. Clicks,
 * long clicks and delete taps go to an ImageActionListener together with the bound position. The
 * list is kept by reference, and setImages swaps it and redraws every cell.
 */
package com.jaltefen.yoco.activity.main.releasepost;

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
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;

import java.util.List;

public class SelecteImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> images;
    private ImageActionListener listener;

    public SelecteImgAdapter(Context context, List<String> images, ImageActionListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder)holder,position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids follow the position, not the image, so an id changes when an image is inserted
        // or removed before it.
        return position;
    }

    @Override
    public int getItemCount() {
        // For example, 3 images give 4 cells and 9 images give 9. With 0 images there are 0 cells
        // and no add cell.
        if (canAddImage()) {
            return images.size()+1;
        } else {
            return images.size();
        }
    }

    private boolean canAddImage(){
        // The add cell exists only for 1 to 8 images.
        return images.size() > 0 &&  images.size() < 9;
    }

    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_release_textimg, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemView(@NonNull final ViewHolder holder, final int position) {
        // 图片显示
        if (canAddImage() && position >= images.size()) {
            // The extra cell at index images.size() shows the add placeholder with no delete icon.
            holder.deleteImg.setVisibility(View.GONE);
            holder.img.setImageResource(R.mipmap.release_details_select_image);
        } else {
            String imagePath = images.get(position);
            holder.deleteImg.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context, holder.img, imagePath + "");
        }

        // 按屏幕宽度三等分，正方形显示
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        // For example, a 1080 px screen at density 3 gives 15dp = 45 px and 10dp = 30 px, so (1080
        // - 90 - 30) / 3 = 320 px. Integer division drops any remainder.
        params.width = params.height = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,15f) * 2 - DensityUtils.dp2px(context,10f))/3;
        params.rightMargin = DensityUtils.dp2px(context,5f);
        holder.itemLayout.setLayoutParams(params);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and the placeholder cell's index equals
                // images.size(), so it triggers onAddClick.
                if (position >= images.size()) {
                    listener.onAddClick();
                } else {
                    listener.onImageClick(position, holder.img);
                }
            }
        });

        holder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses on the add cell are ignored.
                if (position < images.size()) {
                    listener.onImageLongClick(holder);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only fires for image cells, since the delete icon is hidden on the add
                // cell.
                listener.onDeleteClick(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        CornerImageView img;
        @BindView(R.id.delete_img)
        ImageView deleteImg;
        @BindView(R.id.item_layout)
        FrameLayout itemLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * The adapter never checks listener for null, so the constructor must receive a non-null one.
     */
    interface ImageActionListener {

        void onDeleteClick(int pos);

        void onImageClick(int pos, ImageView imageView);

        void onAddClick();

        void onImageLongClick(ViewHolder holder);
    }



}
