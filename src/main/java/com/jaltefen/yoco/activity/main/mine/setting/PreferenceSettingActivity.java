/*
 * Lets the user pick one game preference folder. onCreate sets up a vertical list, then loadTags
 * posts a request, parses the returned folders, splits them into rows of four and passes them to
 * the adapter through refreshAdapter. The save button compares the adapter's chosen folder id with
 * the one stored in user preferences. It sends updateUserInfo only when the two differ, and it
 * stores the new id after the server reports success.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getsettingusertag.GetSettingUserTagResBean;
import com.jaltefen.yoco.beans.getsettingusertag.SettingUserTagListBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceSettingActivity extends BaseUIActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PreferenceSettingAdapter adapter;

    private List<SettingUserTagListBean> tagGroups;
    /**
     * Folders per row: loadTags splits the list by this count, and the adapter sizes each image
     * for four across.
     */
    private final int spanCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.addContentView(R.layout.activity_preference_setting);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        activity = this;

        setTitleText("我的游戏偏好");
        // initList sets the layout manager first, so the adapter that refreshAdapter attaches
        // later has a layout manager to work with.
        initList();
        loadTags();

        // The save button works at once, but saveTagFolder does nothing until loadTags has created
        // the adapter.
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTagFolder();
            }
        });
    }

    /**
     * 初始化列表布局
     *
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    private void refreshAdapter(){
        // The first successful load creates and attaches the adapter; later loads only swap in the
        // new groups.
        if (adapter == null) {
            adapter = new PreferenceSettingAdapter(activity,
                    tagGroups,
                    new PreferenceSettingAdapter.OnTagSelectListener() {
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setGroups(tagGroups);

        }

        // Posting runs one more full refresh from the view's message queue, after the current
        // callback returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取游戏偏好标签
     */
    private void loadTags(){
        JSONObject params = new JSONObject();

        try {
            // Only the first page, with a limit of 20, is requested; no later page is ever asked
            // for.
            params.put("type", 2);
            params.put("page", 1);
            params.put("limit", 20);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            return;
        }


        RequestManager.getInstance().post(activity, "getTagfolder", "getTagfolder", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                List<GetSettingUserTagResBean.DataBean.BusinessdataBean> lst = null;


                // Parses the business data string into folder beans. A null or empty result shows
                // the empty state and leaves any earlier groups untouched.
                lst = JSON.parseArray(response.getData().getBusinessdata(), GetSettingUserTagResBean.DataBean.BusinessdataBean.class);
                if (lst == null || lst.size() == 0) {
                    showNoData();
                    return;
                }


                // Worked example with 10 folders: remaind = 10 % 4 = 2 and totalCount = 10 / 4 + 1
                // = 3, giving rows [0,4), [4,8) and [8,10).
                int remaind = lst.size() % spanCount;
                List<GetSettingUserTagResBean.DataBean.BusinessdataBean> subLst;
                int totalCount = 0; //分组的总数目

                tagGroups = new ArrayList<>();


                if (remaind == 0) {
                    // With 8 folders remaind is 0, so it becomes 4 and totalCount = 2. The last
                    // row then takes subList(4, 8), the same as a full row.
                    remaind = spanCount;
                    totalCount = lst.size() / spanCount;

                } else {
                    totalCount = lst.size() / spanCount + 1;
                }

                for (int i = 0; i < totalCount; i++) {
                    //获取子集合
                    if (i == totalCount - 1 && remaind != 0) {

                        subLst = lst.subList(i * spanCount, remaind + i * spanCount);
                    } else {

                        subLst = lst.subList(i * spanCount, spanCount + i * spanCount);
                    }


                    SettingUserTagListBean innerBean = new SettingUserTagListBean();
                    innerBean.setTypeList(subLst);
                    tagGroups.add(innerBean);
                }
                showContent();
                refreshAdapter();
            }

            @Override
            public void onRequestError(int code, String message) {
                showLoadErrorMsg("" + message);
            }

            @Override
            public void onRequestFailed() {
                showLoadError();
            }
        });

    }

    /**
     * 保存选择的标签
     */
    private void saveTagFolder(){
        if (adapter == null) {
            return;
        }

        // Reads the stored id, or an empty default when none was saved, to compare it with the
        // adapter's current choice.
        String oldTagFolderId = PreferencesHelper.getUserPreferences(activity).getString("user_tag_folder_id", "");
        final String selectedTagFolderId = adapter.getSelectedTagFolderId();

        // If the choice is unchanged, no request is sent; the screen just reports success and
        // closes.
        if (oldTagFolderId.equals(selectedTagFolderId)) {
            showToast("保存成功");
            finish();
            return;
        }


        JSONObject params = new JSONObject();
        try {
            params.put("tagfolderid", "" + selectedTagFolderId);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            return;
        }

        RequestManager.getInstance().post(activity, "updateUserInfo", "updateUserInfo", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                //修改成功，重置用户偏好设置如果有变化
                PreferencesHelper.getUserPreferences(activity).edit().putString("user_tag_folder_id", selectedTagFolderId).commit();

                //保存修改成功之后返回上级页面
                showToast("保存成功");
                finish();
            }

            @Override
            public void onRequestError(int code, String message) {
                // Errors and failures only show a toast and leave the screen open, so the user can
                // try saving again.
                showToast("" + message);
            }

            @Override
            public void onRequestFailed() {
                showToast("网络请求失败");
            }
        });

    }
}
