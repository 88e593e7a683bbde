/*
 * Shows the user's works as RecyclerView rows, each inflated from one layout and wrapped in a
 * ViewHolder whose views are bound by Butter Knife. onBindViewHolder reads the item at the row's
 * position and fills the views according to the item's type. It also sets the cover area to a
 * fixed size based on the screen width, and attaches click handlers that forward ids to the
 * ItemClickListener given at construction. setItems swaps the backing list and redraws every row.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getmyvideolist.GetMyVideoListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;

import java.util.List;

public class MineWorksAdapter extends RecyclerView.Adapter<MineWorksAdapter.ViewHolder> {
	private Context context;
	private List<GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean> items;
	/**
	 * Measured once in the constructor and reused to size every row's cover area.
	 */
	private int screenWidth;
	private ItemClickListener listener;

	public MineWorksAdapter(Context context, List<GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean> items, ItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		screenWidth = ScreenUtils.getScreenWidth(context);
	}

	/**
	 * Keeps the caller's list reference and refreshes all rows, since no finer change notification
	 * is sent.
	 */
	public void setItems(List<GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// gives the inflated view proper layout params.
		View view = (View) LayoutInflater.from(context).inflate(R.layout.item_recycler_mine_works, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean item = items.get(position);
		// A row of any type other than 1, 2 or 3 sets no text or visibility, so a recycled holder
		// keeps the previous row's values.
		if (item.getType() == 1) {
			// Type 1 items take their data from mediadata, type 2 items from imgtextdata.
			GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean.MediadataBean mediadata = item.getMediadata();
			ImageLoader2.getInstance().loadImage(context, holder.coverImage, mediadata.getVimg(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
			// The play count is shown only for type 1, so types 2 and 3 hide this view again on a
			// recycled holder.
			holder.playNumTxt.setText("" + ScreenUtils.formatCount(mediadata.getPlaycount()));
			holder.playNumTxt.setVisibility(View.VISIBLE);
			holder.titleTxt.setText("" + mediadata.getVtitle());
			holder.gameNameTxt.setText("# " + mediadata.getGamename());
			holder.zanTxt.setText("" + ScreenUtils.formatCount(mediadata.getVzancount()));
			holder.typeImg.setVisibility(View.VISIBLE);
		} else if (item.getType() == 2) {
			GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean.ImgtextdataBean imgtextdata = item.getImgtextdata();
			ImageLoader2.getInstance().loadImage(context, holder.coverImage, imgtextdata.getVimg(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
			holder.playNumTxt.setVisibility(View.GONE);
			holder.titleTxt.setText("" + imgtextdata.getVtitle());
			holder.gameNameTxt.setText("# " + imgtextdata.getGamename());
			holder.zanTxt.setText("" + ScreenUtils.formatCount(imgtextdata.getVzancount()));
			holder.typeImg.setVisibility(View.GONE);
		} else if (item.getType() == 3) {
			holder.coverImage.setImageResource(R.mipmap.app_bitmap_game);
			holder.playNumTxt.setVisibility(View.GONE);
			holder.titleTxt.setText("");
			holder.gameNameTxt.setText("");
			holder.zanTxt.setText("");
			holder.typeImg.setVisibility(View.GONE);
		}

		// Width: half of the screen width less 45dp; height: fixed 202dp
		RelativeLayout imgLayout = holder.imgLayout;
		// This cast needs imgLayout's parent in the row layout to be a LinearLayout, otherwise it
		// throws ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
		// For example, if 45dp comes to 135px on a 1080px-wide screen, the width is (1080 - 135) /
		// 2 = 472, with the .5 dropped by integer division.
		params.width = (screenWidth - DensityUtils.dp2px(context, 45.0F)) / 2;
		params.height = DensityUtils.dp2px(context, 202.0F);
		imgLayout.setLayoutParams(params);

		// A new listener is set on each bind and captures this row's item, so a recycled holder
		// reports the newly bound item; type 3 clicks do nothing.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (item.getType() == 1) {
					listener.onVideoClick("" + item.getMediadata().getVid());
				} else if (item.getType() == 2) {
					// The flag passed is true only when the item's status equals 1.
					listener.onImageTextClick("" + item.getImgtextdata().getVid(), item.getImgtextdata().getStatus() == 1 ? true : false);
				}
			}
		});

		holder.gameNameTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int gameID;
				// Every type other than 1 reads the game id from imgtextdata.
				if (item.getType() == 1) {
					gameID = item.getMediadata().getGameid();
				} else {
					gameID = item.getImgtextdata().getGameid();
				}
				listener.onGameClick(gameID);
			}
		});

		holder.editImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The edit action is forwarded only for type 2 items; for other types the tap is
				// ignored.
				if (item.getType() == 2) {
					listener.onEditClick("" + item.getImgtextdata().getVid());
				}
			}
		});

		LogUtils.error("position:" + position);
	}

	@Override
	public int getItemCount() {
		// items must be non-null here and in onBindViewHolder, because neither method checks it.
		return items.size();
	}

	/**
	 * The view fields below are filled by ButterKnife.bind in the constructor and read on every
	 * bind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.cover_image)
		CornerImageView coverImage;
		@BindView(R.id.shadow_buttom_layout)
		RelativeLayout shadowButtomLayout;
		@BindView(R.id.play_num_txt)
		TextView playNumTxt;
		@BindView(R.id.img_layout)
		RelativeLayout imgLayout;
		@BindView(R.id.title_txt)
		TextView titleTxt;
		@BindView(R.id.game_name_txt)
		TextView gameNameTxt;
		@BindView(R.id.zan_txt)
		TextView zanTxt;
		@BindView(R.id.item_layout)
		LinearLayout itemLayout;
		@BindView(R.id.edit_img)
		ImageView editImg;
		@BindView(R.id.type_img)
		ImageView typeImg;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Video and image-text ids reach these callbacks as Strings built by concatenating the numeric
	 * vid with an empty string.
	 */
	public interface ItemClickListener {
		void onGameClick(int gameID);

		void onVideoClick(String vid);

		void onImageTextClick(String vid, boolean iscompositon);

		void onEditClick(String vid);
	}
}
