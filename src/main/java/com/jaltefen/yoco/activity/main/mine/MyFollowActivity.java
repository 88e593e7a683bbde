/*
 * Shows the list returned by the getFollowList request as a paged pull-to-refresh list of twenty
 * rows per page, with a follow button on each row. Nothing is loaded in onCreate: onResume calls
 * onRefresh, so the list is fetched from page 1 each time the screen comes to the front.
 * onRefresh, onLoadMore, the retry task and a login success all lead to loadFollows, whose
 * callback replaces or extends follows and then calls updateAdapter. The fields loading, pageNo
 * and refreshing are shared by these paths and decide which page is requested and whether rows are
 * replaced or appended.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getfanslist.GetFansListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的关注页面
 */
public class MyFollowActivity extends BaseUIActivity implements XListView.IXListViewListener {

    /**
     * Reuses the fans layout and its list id; filled in by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.my_fans_list_view)
    XListView myFansListView;
    /**
     * Rows behind the adapter; a refresh assigns a new list, which updateAdapter passes on through
     * setData.
     */
    private List<GetFansListResBean.DataBean> follows = new ArrayList<>();
    private CommonAdapter2 adapter;
    /**
     * Next page to request; reset to 1 by onRefresh and increased only after a full page of
     * pageSize rows.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * True when the pending result should replace the rows rather than be appended.
     */
    private boolean refreshing = false;
    /**
     * True while a request is pending; onRefresh and onLoadMore do nothing while it is set.
     */
    private boolean loading = false;
    private FollowPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_my_fans);
        // Runs after addContentView so the list view inside the added layout can be found.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("我的关注");
        initListView();
        presenter = new FollowPresenter(activity);

        // Retry goes through reload, which shows the content view and requests the current page
        // again.
        setReloadListener(MyFollowReloadTask.create(this));
    }

    //重新加载数据
    static void reload(MyFollowActivity activity) {
        // Calls loadFollows directly, without the loading check, keeping the current pageNo and
        // refreshing values.
        activity.showContent();
        activity.loadFollows();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every load of this screen starts here; it is skipped while an earlier request is still
        // running.
        onRefresh();
    }

    //初始化列表
    private void initListView() {
        myFansListView.setPullLoadEnable(true);
        myFansListView.setPullRefreshEnable(true);
        myFansListView.setXListViewListener(this);
        myFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the list header first, so position 1 maps to follows.get(0).
                openUserPage("" + follows.get(position - 1).getUid());
            }
        });
    }

    //更新列表
    private void updateAdapter() {
        // Created on the first non-empty result and set on the list once; later loads only hand it
        // the current list.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetFansListResBean.DataBean>(activity, follows, R.layout.item_list_my_fans) {
                @Override
                public void convert(int position, ViewHolder2 holder, final GetFansListResBean.DataBean item) {
                    HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                    headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 2);
                    holder.setText2(R.id.user_name_txt, "" + item.getUname());

                    // Statuses 1 and 2 both count as followed: the button shows 已关注 in the content
                    // color with no background; any other status shows 关注 in white on the filled
                    // background.
                    int fansState = item.getStatus();
                    int bgIic = (fansState == 1 || fansState == 2) ? R.drawable.bg_btn_stroke_black : R.drawable.btn_bg_radius_12;
                    String followTxt = (fansState == 1 || fansState == 2) ? "已关注" : "关注";
                    int followTxtColor = (fansState == 1 || fansState == 2) ? R.color.text_color_black_content : R.color.text_white;
                    holder.setBackground2(R.id.follow_state_btn, (fansState == 1 || fansState == 2) ? null : getResources().getDrawable(bgIic));
                    holder.setText2(R.id.follow_state_btn, "" + followTxt);
                    holder.setTextColor2(R.id.follow_state_btn, ContextCompat.getColor(activity, followTxtColor));

                    if (!TextUtils.isEmpty(item.getSign())) {
                        holder.setText2(R.id.sign_txt, "" + item.getSign());
                    } else {
                        // A null or empty sign falls back to the sign_default string resource.
                        holder.setText2(R.id.sign_txt, getResources().getString(R.string.sign_default));
                    }
                    final NumTextView button = (NumTextView) holder.getView(R.id.follow_state_btn);
                    // For statuses 0, 1 and 2 this restyles the button just set above; status 2
                    // ends up as 相互关注 and status 1 gets the stroked outline.
                    updateFollowButton(button, item.getStatus());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Captures this row's item and button, so the request result updates
                            // that pair.
                            toggleFollow(item, button);
                        }
                    });

                    holder.setOnClickListener2(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage("" + item.getUid());
                        }
                    });
                    holder.setOnClickListener2(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage("" + item.getUid());
                        }
                    });
                    holder.setOnClickListener2(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage("" + item.getUid());
                        }
                    });
                }
            };
            myFansListView.setAdapter(adapter);
        } else {
            adapter.setData(follows);
        }
    }

    //下拉刷新的响应操作
    @Override
    public void onRefresh() {
        if (!loading) {
            // Page 1 with refreshing set makes the success path drop the old rows.
            pageNo = 1;
            refreshing = true;
            loadFollows();
        }
    }

    //加载更多的响应操作
    @Override
    public void onLoadMore() {
        if (!loading) {
            // Uses the pageNo left by the last full page, so this fetches the next page and
            // appends it.
            refreshing = false;
            loadFollows();
        }
    }

    //根据关注状态,更新"关注"按钮样式
    private void updateFollowButton(NumTextView button, int state) {
        // Values other than 0, 1 and 2 leave the button as convert styled it.
        switch (state) {
            case 0:
                button.setText("关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_white));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
                break;
            case 1:
                button.setText("已关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black));
                break;
            case 2:
                button.setText("相互关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black));
                break;
        }
    }

    //取消/关注用户
    private void toggleFollow(final GetFansListResBean.DataBean user, final NumTextView button) {
        final int fanState = user.getStatus();
        final int uid = user.getUid();
        int type = 1;
        // Status 0 sends type 1; status 2 and any other status, including 1, send type 0.
        switch (fanState) {
            case 0://未关注状态
                type = 1;
                break;
            case 2://已关注状态
                type = 0;
                break;
            default:
                type = 0;
                break;
        }
        final int action = type;
        presenter.follow("" + uid, type, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean resBean) {
                // Type 0 sets status 0 and type 1 sets status 1, so unfollowing a status 2 row
                // ends at 0 and following a status 0 row ends at 1; the item changes in place so a
                // rebind keeps it.
                if (action == 0) {
                    user.setStatus(0);
                    updateFollowButton(button, 0);
                } else if (action == 1) {
                    user.setStatus(1);
                    updateFollowButton(button, 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors and failures only toast; the status and the button stay as they were.
                showToast("" + message);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    //获取我的关注信息
    final void loadFollows() {
        // Set first so gestures during the request are ignored; each exit path resets it.
        loading = true;
        JSONObject jsonRequest = new JSONObject();
        try {
            // The body is {page: pageNo, limit: pageSize}, e.g. {page: 3, limit: 20}.
            jsonRequest.put("page", pageNo);
            jsonRequest.put("limit", pageSize);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            loading = false;
            return;
        }
        RequestManager.getInstance().post(activity, "getFollowList", "getFollowList", jsonRequest,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean resultBean) {
                        String businessData = resultBean.getData().getBusinessdata();
                        // businessData is parsed as a JSON array of rows; a null or empty result
                        // falls to the else branch.
                        List<GetFansListResBean.DataBean> datas = JSON.parseArray(businessData, GetFansListResBean.DataBean.class);
                        if (datas != null && datas.size() > 0) {
                            if (refreshing) {
                                myFansListView.stopRefresh();
                                // A refresh builds a new list; the adapter keeps the old one until
                                // updateAdapter calls setData.
                                follows = new ArrayList<>();
                            } else {
                                myFansListView.stopLoadMore();
                            }
                            // Fewer than pageSize rows means the last page: 25 follows give 20
                            // rows and pageNo 2, then 5 rows, load-more off and pageNo staying 2.
                            if (datas.size() < pageSize) {
                                myFansListView.setPullLoadEnable(false);
                            } else {
                                pageNo++;
                                myFansListView.setPullLoadEnable(true);
                            }
                            follows.addAll(datas);
                            showContent();
                            updateAdapter();
                        } else {
                            // No rows: load-more is turned off; page 1 shows the empty state and a
                            // later page a toast.
                            myFansListView.setPullLoadEnable(false);
                            if (pageNo == 1) {
                                showNoData();
                            } else {
                                showToast("数据错误");
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        // Page 1 errors go to showLoadErrorMsg, later pages only toast and keep
                        // the loaded rows; both indicators then stop.
                        if (pageNo == 1) {
                            showLoadErrorMsg(message + "");
                        } else {
                            showToast(message + "");
                        }
                        myFansListView.stopRefresh();
                        myFansListView.stopLoadMore();
                        loading = false;
                    }

                    @Override
                    public void onRequestFailed() {
                        // Network failure follows the same page-1 split as onRequestError.
                        if (pageNo == 1) {
                            showLoadErrorMsg("");
                        } else {
                            showToast("获取数据失败");
                        }
                        myFansListView.stopRefresh();
                        myFansListView.stopLoadMore();
                        loading = false;
                    }
                });
    }

    //打开用户个人首页
    private void openUserPage(String uid) {
        Bundle bundle = new Bundle();
        // The stored uid is read with "" as default; SELF is true only when it is non-empty and
        // equals the tapped uid.
        String userID = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
        boolean isSelf = false;
        if (!TextUtils.isEmpty(userID)) {
            if (userID.equals("" + uid)) {
                isSelf = true;
            } else {
                isSelf = false;
            }
        } else {
            isSelf = false;
        }
        // The user page gets the uid under UID and the own-page flag under SELF.
        bundle.putString("UID", "" + uid);
        bundle.putBoolean("SELF", isSelf);
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    @Override
    public void onLoginSuccess() {
        // After a login the list reloads from page 1, unless a load is already running.
        onRefresh();
    }
}
