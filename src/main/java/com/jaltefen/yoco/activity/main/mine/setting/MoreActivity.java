/*
 * Shows the settings menu, a list of titles with icons, plus a separate row bound to
 * onViewClicked. onCreate sets the layout and binds the views before it fills the list. A tap on a
 * list row goes through MoreItemClickListener to the static onMoreItemClick, which uses the row
 * position to pick the screen to open.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.mine.update.UpdateUserInfoActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;

import java.util.Arrays;

/**
 * 更多
 */
public class MoreActivity extends BaseUIActivity {

    @BindView(R.id.more_list_view)
    ListView moreListView;
    @BindView(R.id.logout_layout)
    RelativeLayout logoutLayout;

    /**
     * Icons are matched to rows by position, and there are six icons for seven titles, so the
     * clamp in convert gives the seventh row the last icon.
     */
    private int[] iconIds = new int[]{R.mipmap.personal_icon_edit_user_info, R.mipmap.personal_icon_set,
            R.mipmap.personal_icon_bind,
            R.mipmap.personal_icon_history, R.mipmap.personal_icon_black_list, R.mipmap.personal_icon_about};

    /**
     * The order of these titles sets the positions that onMoreItemClick switches on, so reordering
     * them changes which row opens which screen.
     */
    private String[] titles = new String[]{"二杠码", "绑定账号",
            "黑名单",  "清除缓存", "版本升级", "用户协议", "关于"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.addContentView(R.layout.activity_more);
        // Binding must come before initList because it fills moreListView, which initList uses.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // The adapter and the click handler both read activity.activity, so it has to be set
        // before initList.
        activity = this;

        showContent();
        setTitleText("设置");
        initList();
    }


    /**
     * 显示内容
     *
     */
    private void initList() {
        moreListView.setAdapter(new CommonAdapter2<String>(activity, Arrays.asList(titles), R.layout.item_list_mine) {
            @Override
            public void convert(int position, ViewHolder2 holder, String item) {
                // Math.min keeps the index inside iconIds: for position 6 it yields min(6, 5) = 5,
                // the last icon, instead of going out of bounds.
                holder.setImageResource2(R.id.icon_img, iconIds[Math.min(position, iconIds.length - 1)]);
                holder.setText2(R.id.name_txt, "" + item);
            }
        });


        /*在条目点击监听器中定义一个适配器类进行点击事件的处理*/
        moreListView.setOnItemClickListener(MoreItemClickListener.create(this));

    }

    /**
     * 条目点击的处理
     */
    static void onMoreItemClick(MoreActivity activity, AdapterView parent, View view, int position, long id) {
        Intent it = null;

        // Only positions 0, 1 and 6 open a screen; taps on any other row do nothing. Positions 0
        // and 1 start for a result with request code 0.
        switch (position) {
            case 0:
                it = new Intent(activity.activity, UpdateUserInfoActivity.class);
                activity.startActivityForResult(it, 0);
                break;

            case 1:
                it = new Intent(activity.activity, PreferenceSettingActivity.class);
                activity.startActivityForResult(it, 0);
                break;

            case 6:
                // This row opens its screen through ActivityNavigator and does not wait for a
                // result, unlike rows 0 and 1.
                ActivityNavigator.getInstance().startActivity(activity.activity, AboutActivity.class);
                break;
        }
    }


    @OnClick(R.id.logout_layout)
    public void onViewClicked() {
    }
}
