/*
 * Adapter for the preference screen. Each outer row is one group of folders: an inner horizontal
 * list of images with names, and a flow of game tags below it. All rows share one selected folder
 * id. It starts as the id stored in user preferences, changes when the user taps a folder image,
 * and the screen reads it through getSelectedTagFolderId when saving. Any change redraws every
 * row, and only the row whose group holds the selected folder shows that folder's tags.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.getsettingusertag.GetSettingUserTagResBean;
import com.jaltefen.yoco.beans.getsettingusertag.SettingUserTagListBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 游戏偏好适配器
 */
public class PreferenceSettingAdapter extends RecyclerView.Adapter{


    /**
     * One element per outer row; each holds the folders of one row as its type list, up to four as
     * the preference screen builds them.
     */
    private List<SettingUserTagListBean> groups;

    private float screenWidth; //屏幕宽度
    private Context context;

    private OnTagSelectListener listener;


    /**
     * selectedInnerIndex is the selected folder's index inside its row, and selectedGroup is that
     * row's position. Both stay -1 until a matching bind or a tap sets them.
     */
    private int selectedInnerIndex = -1; //内层选中的位置
    private int selectedGroup = -1; //选中的分组
    private String selectedTagFolderId; //选择的tagFolderId

    private com.common.widgets.commonadapter.recyclerview.base.ViewHolder selectedHolder; //选择的游戏

    public PreferenceSettingAdapter(final Context context, List<SettingUserTagListBean> groups, OnTagSelectListener listener) {
        this.groups = groups;
        this.context = context;
        this.listener = listener;
        screenWidth = ScreenUtils.getScreenWidth(context);

        // The starting value comes from user preferences, with an empty default, so a saved choice
        // is marked when the rows first bind.
        selectedTagFolderId = PreferencesHelper.getUserPreferences(context).getString("user_tag_folder_id", "");
    }


    /**
     * Replaces the groups and redraws all rows. The selection fields are kept, so a folder with
     * the same id stays selected.
     */
    public void setGroups(List<SettingUserTagListBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public String getSelectedTagFolderId() {
        return selectedTagFolderId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGroup(parent, viewType);
    }

    /**
     * 创建一个视图持有者
     */
    public ViewHolder createGroup(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_preference_setting_outside, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A full refresh rebinds every row, which recreates each inner adapter and moves the check
     * marks to the new selection.
     */
    private void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindGroup((ViewHolder) holder, position);
    }

    /**
     * 绑定群组数据
     */
    public void bindGroup(@NonNull final ViewHolder holder, final int position) {

        SettingUserTagListBean bean = groups.get(position);

        // Each bind creates a new inner adapter over this group's folders.
        holder.recyclerView.setAdapter(new CommonAdapter<GetSettingUserTagResBean.DataBean.BusinessdataBean>(context,
                R.layout.item_preference_setting_inner, bean.getTypeList()) {
            @Override
            protected void convert(final com.common.widgets.commonadapter.recyclerview.base.ViewHolder innerHolder,
                    final GetSettingUserTagResBean.DataBean.BusinessdataBean item, final int index) {
                CornerImageView bg = (CornerImageView) innerHolder.getView(R.id.type_img);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bg.getLayoutParams();
                // Image side for four images per row with five 15dp gaps. On a 1080px screen at 3x
                // density, (1080 - 45 * 5) / 4 = 213.75, which is cut to 213px.
                lp.height = lp.width = (int) ((screenWidth - DensityUtils.dp2px(context, 15) * 5) / 4);
                bg.setLayoutParams(lp);

                ImageLoader2.getInstance().loadImage(context, (ImageView) innerHolder.getView(R.id.type_img), "" + item.getImage(),
                        R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                innerHolder.setText(R.id.type_name_txt, "" + item.getName());

                // The folder id is turned into text before the comparison, and an empty selection
                // marks no folder.
                if (!TextUtils.isEmpty(selectedTagFolderId) && selectedTagFolderId.equals("" + item.getTagfolderid())) {
                    // Binding a matching folder also records again where the selection lives, so
                    // the selection state keeps up with rows as they are bound.
                    selectedHolder = innerHolder;
                    selectedInnerIndex = index;
                    selectedGroup = position;
                    innerHolder.setVisible(R.id.select_img, true);
                    innerHolder.setVisible(R.id.arrow_img, true);
                } else {
                    innerHolder.setVisible(R.id.select_img, false);
                    innerHolder.setVisible(R.id.arrow_img, false);
                }


                // A tap selects this folder and replaces any earlier choice in any row.
                // refreshItems then redraws every row, so the old check marks clear and the new
                // tags show.
                innerHolder.setOnClickListener(R.id.type_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        selectedHolder = innerHolder;
                        selectedInnerIndex = index;
                        selectedGroup = position;
                        selectedTagFolderId = "" + item.getTagfolderid();

                        refreshItems();
                    }
                });

            }
        });


        //显示标签
        List<GetSettingUserTagResBean.DataBean.BusinessdataBean.TagdataBean> tagdata = null;
        // Scans this group for the selected id. A match points selectedGroup and
        // selectedInnerIndex at this row; no match leaves them as they were.
        if (!TextUtils.isEmpty(selectedTagFolderId)) {
            for (int i = 0; i < bean.getTypeList().size(); i++) {
                if (selectedTagFolderId.equals("" + bean.getTypeList().get(i).getTagfolderid())) {
                    selectedGroup = position;
                    selectedInnerIndex = i;
                }
            }
        }
        // Tags show only in the row that holds the selected folder. For any other row
        // selectedGroup is different, so that row's tag layout is hidden.
        if (position == selectedGroup && selectedInnerIndex >= 0) {

            tagdata = bean.getTypeList().get(selectedInnerIndex).getTagdata();
        }
        if (tagdata != null && tagdata.size() > 0) {
            holder.tagAdapter = new TagAdapter<GetSettingUserTagResBean.DataBean.BusinessdataBean.TagdataBean>(tagdata) {
                @Override
                public View getView(FlowLayout parent, int position, GetSettingUserTagResBean.DataBean.BusinessdataBean.TagdataBean t) {
                    View view = LayoutInflater.from(context)
                            .inflate(R.layout.item_tag_game, holder.gameTagLayout, false);
                    TextView tv = view.findViewById(R.id.tag_txt);
                    LinearLayout tag_item_layout = (LinearLayout) view.findViewById(R.id.tag_item_layout);

                    tv.setText("" + t.getGamename());

                    //未选择
                    tv.setTextColor(SkinCompatResources.getColor(context, R.color.text_color_black_content));
                    // Every tag is drawn in the unselected style from the current skin; nothing
                    // here tracks a selected tag.
                    tag_item_layout.setBackground(SkinCompatResources.getDrawable(context, R.drawable.tag_bg_unclick));

                    return view;
                }
            };

            holder.gameTagLayout.setAdapter(holder.tagAdapter);
            holder.gameTagLayout.setVisibility(View.VISIBLE);
        }else{
            // Hidden when nothing is selected, when the selected folder has no tags, or when the
            // selection is in another row.
            holder.gameTagLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // groups must not be null once the adapter is attached. The preference screen builds the
        // groups before it creates the adapter.
        return groups.size();
    }


    /**
     * Row holder, an inner class so its constructor can use the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.game_tag_layout)
        TagFlowLayout gameTagLayout;

        private TagAdapter tagAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
            //内层列表创建
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Each row's folder list scrolls sideways inside the vertical outer list.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(manager);
        }

    }

    interface OnTagSelectListener {
    }

}
