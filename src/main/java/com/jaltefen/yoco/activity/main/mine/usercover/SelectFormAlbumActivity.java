/*
 * Shows the server's list of cover images and lets the user make one of them their profile cover.
 * onCreate sets up a vertical list, reads the current cover id and URL from user preferences, and
 * requests the list. The adapter is built only once that list arrives non-empty. Tapping a row's
 * set button posts the cover id through updateUserInfo and, on success, writes the id and URL to
 * preferences before closing. Every exit path returns RESULT_OK, which ChangeUserCoverActivity
 * treats as a reason to close as well.
 */
package com.jaltefen.yoco.activity.main.mine.usercover;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcoverlist.GetCoverListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从相册里选择封面的页面
 */
public class SelectFormAlbumActivity extends BaseUIActivity {
    @BindView(R.id.cover_recycler_view)
    RecyclerView coverRecyclerView;

    /**
     * Read once in initList and used for each row's height, so it must be set before the adapter
     * binds any rows.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Compared with each item's ucover to mark the row in use; when empty, no row is marked.
     */
    private String currentCover;//当前使用的封面-字符串
    private String currentCoverSrc;//当前使用的封面-资源链接
    /**
     * Assigned only when the server returns at least one item, just before setupAdapter hands it
     * to the adapter.
     */
    private List<GetCoverListResBean.DataBean.BusinessdataBean> covers;

    private CommonAdapter coverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_select_form_album);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);
        activity = this;

        setTitleText("修改主页封面");
        initList();
        loadCoverPrefs();
        fetchCoverList();

        // The title bar's back action returns RESULT_OK, like the system back key, even when no
        // cover was set.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    private void initList() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coverRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void loadCoverPrefs() {
        currentCover = PreferencesHelper.getUserPreferences(activity).getString("user_cover", "");
        currentCoverSrc = PreferencesHelper.getUserPreferences(activity).getString("user_cover_src", "");
    }

    private void setupAdapter() {
        coverAdapter = new CommonAdapter<GetCoverListResBean.DataBean.BusinessdataBean>(activity
                , R.layout.item_recycler_user_cover, covers) {
            @Override
            protected void convert(ViewHolder viewHolder, final GetCoverListResBean.DataBean.BusinessdataBean data, int position) {
                ImageLoader2.getInstance().loadImage(activity, (ImageView) viewHolder.getView(R.id.cover_image)
                        , data.getUcoversrc(), R.mipmap.home_user_bg, R.mipmap.home_user_bg);
                final RelativeLayout coverLayout = (RelativeLayout) viewHolder.getView(R.id.cover_layout);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
                // Rows keep a 0.56 height-to-width ratio over the screen width less 30dp. For
                // example, a 1080px screen at density 3 gives (1080 - 90) * 0.56 = 554.4, cast to
                // 554px.
                layoutParams.height = (int) ((screenWidth - DensityUtils.dp2px(activity, 30.0f)) * 0.56f);
                coverLayout.setLayoutParams(layoutParams);

                // The row whose id matches the current cover shows the selected mark instead of
                // the set button, so that cover cannot be set again from here.
                if (!TextUtils.isEmpty(currentCover) && currentCover.equals(data.getUcover())) {
                    viewHolder.setVisible(R.id.set_cover_btn, false);
                    viewHolder.setVisible(R.id.selected_cover_img, true);
                } else {
                    viewHolder.setVisible(R.id.set_cover_btn, true);
                    viewHolder.setVisible(R.id.selected_cover_img, false);
                }

                // The listener is replaced on every bind, so a reused row always sends the item it
                // currently shows.
                viewHolder.setOnClickListener(R.id.set_cover_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setUserCover(data);
                    }
                });
            }
        };
        coverRecyclerView.setAdapter(coverAdapter);
    }

    private void fetchCoverList() {
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(activity, "getCoverList", "getCoverList"
                , jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        // businessdata is a JSON array string, which fastjson parses into cover
                        // items.
                        List<GetCoverListResBean.DataBean.BusinessdataBean> coverLists =
                                JSON.parseArray(responseBean.getData().getBusinessdata()
                                        , GetCoverListResBean.DataBean.BusinessdataBean.class);
                        // A null or empty list shows the empty state, and no adapter is set.
                        if (coverLists != null && coverLists.size() > 0) {
                            covers = coverLists;
                            showContent();
                            // A fresh adapter is created on each successful load, after covers has
                            // been assigned.
                            setupAdapter();
                        } else
                            showNoData();
                    }

                    @Override
                    public void onRequestError(int status, String message) {
                        // Adding "" turns a null message into the text "null".
                        showLoadErrorMsg("" + message);
                    }

                    @Override
                    public void onRequestFailed() {
                        showLoadErrorMsg("");
                    }
                });

    }

    private void setUserCover(final GetCoverListResBean.DataBean.BusinessdataBean data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the cover id, not its image URL.
            jsonObject.put("ucover", "" + data.getUcover());
        } catch (JSONException e) {
            showToast("修改异常");
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(this, "updateUserInfo", "updateUserInfo"
                , jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        showToast("设置成功");
                        // commit writes synchronously, so the new id and URL are stored before
                        // finish returns to ChangeUserCoverActivity. That activity reads
                        // user_cover_src when it next shows the stored cover.
                        PreferencesHelper.getUserPreferences(activity).edit()
                                .putString("user_cover", "" + data.getUcover())
                                .putString("user_cover_src", "" + data.getUcoversrc())
                                .commit();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onRequestError(int status, String message) {
                        showToast("修改失败:" + message);
                    }

                    @Override
                    public void onRequestFailed() {
                        showToast("修改失败");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK whether or not anything changed.
        setResult(RESULT_OK);
        finish();
    }
}
