/*
 * Shows the list returned by the getFansList request as a paged pull-to-refresh list of twenty
 * rows per page, and lets each row follow or unfollow that user. onCreate binds the XListView,
 * registers this class for its refresh and load-more gestures, and starts the first load.
 * onRefresh, onLoadMore, the retry task and a login success all lead to loadFans, whose callback
 * replaces or extends fans and then calls updateAdapter. The fields loading, pageNo and refreshing
 * are shared by these paths and decide which page is asked for and whether rows are replaced or
 * appended.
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
 * @Description: 我的粉丝页面
 */
public class MyFansActivity extends BaseUIActivity implements XListView.IXListViewListener {

    @BindView(R.id.my_fans_list_view)
    XListView myFansListView;
    /**
     * Rows behind the adapter; a refresh swaps in a new list instead of clearing this one, so
     * updateAdapter must pass the current reference on with setData.
     */
    private List<GetFansListResBean.DataBean> fans = new ArrayList<>();
    private CommonAdapter2 adapter;
    /**
     * Page sent by the next loadFans call; starts at 1, is reset by onRefresh, and only advances
     * after a full page of pageSize rows.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * True when the pending result should replace the rows (pull-to-refresh) rather than be
     * appended (load more).
     */
    private boolean refreshing = false;
    /**
     * True while a request is pending; onRefresh and onLoadMore return early while it is set, so
     * pull gestures do not start a second request.
     */
    private boolean loading = false;
    private FollowPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_fans);
        // Runs after addContentView so the list view exists when ButterKnife looks it up;
        // initListView and loadFans both need it.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("我的粉丝");
        initListView();
        // This first load runs with refreshing false, so it takes the append path into the
        // still-empty list.
        loadFans();
        activity = MyFansActivity.this;
        presenter = new FollowPresenter(activity);
        // Retry goes through reload, which shows the content view and asks for pageNo again.
        setReloadListener(MyFansReloadTask.create(this));
    }

    //重新加载数据
    static void reload(MyFansActivity activity) {
        // Calls loadFans directly, bypassing the loading check and keeping the current pageNo and
        // refreshing values.
        activity.showContent();
        activity.loadFans();
    }

    //初始化ListView
    private void initListView() {
        myFansListView.setPullLoadEnable(true);
        myFansListView.setPullRefreshEnable(true);
        myFansListView.setXListViewListener(this);
        myFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header, so item positions are shifted by one. The header
                // and footer are not selectable, so taps on them never reach here.
                openUserPage("" + fans.get(position - 1).getUid());
            }
        });
    }

    //更新列表
    private void updateAdapter() {
        // Built once, on the first non-empty result, and attached to the list; later loads only
        // hand it the current fans list.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetFansListResBean.DataBean>(activity, fans, R.layout.item_list_my_fans) {

                @Override
                public void convert(int position, ViewHolder2 holder, final GetFansListResBean.DataBean item) {
                    HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                    headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 2);
                    holder.setText2(R.id.user_name_txt, "" + item.getUname());
                    if (!TextUtils.isEmpty(item.getSign())) {
                        holder.setText2(R.id.sign_txt, "" + item.getSign());
                    } else {
                        holder.setText2(R.id.sign_txt, "有签名的人运气都不会差～");
                    }
                    final NumTextView button = (NumTextView) holder.getView(R.id.follow_state_btn);
                    // Views are recycled, so the button's style and click listener are set again
                    // on every bind for the current item.
                    updateFollowButton(button, item.getStatus());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Captures this row's item and button, so the request result updates
                            // that item's status and restyles that button.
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
            adapter.setData(fans);
        }
    }

    //下拉刷新的响应操作
    @Override
    public void onRefresh() {
        // Going back to page 1 with refreshing set makes the success path throw away the old rows.
        if (!loading) {
            pageNo = 1;
            refreshing = true;
            loadFans();
        }
    }

    //加载更多的响应操作
    @Override
    public void onLoadMore() {
        // Keeps the pageNo left by the last full page, so this requests the next page and appends
        // it.
        if (!loading) {
            refreshing = false;
            loadFans();
        }
    }

    //根据关注状态,更新"关注"按钮样式
    private void updateFollowButton(NumTextView button, int state) {
        // Only statuses 1 and 2 are handled; any other value leaves the button's text and look as
        // they were.
        switch (state) {
            case 1:
                button.setText("关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_white));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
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
        // Status 1 sends type 1; status 2 and every other value send type 0.
        switch (fanState) {
            case 1://未关注状态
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
                // On success the status flips: type 1 turns 1 into 2, and type 0 sets 1. The item
                // is changed in place, so a later rebind shows the new state.
                if (action == 1) {
                    user.setStatus(2);
                    updateFollowButton(button, 2);
                } else if (action == 0) {
                    user.setStatus(1);
                    updateFollowButton(button, 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors and failures only toast; the item status and the button stay unchanged.
                showToast("" + message);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    //获取我的粉丝信息
    final void loadFans() {
        // Set first so gestures during the request are ignored; every exit below, including the
        // JSON exception, clears it again.
        loading = true;
        JSONObject jsonRequest = new JSONObject();
        try {
            // The body is {page: pageNo, limit: pageSize}, e.g. {page: 2, limit: 20} for the
            // second page.
            jsonRequest.put("page", pageNo);
            jsonRequest.put("limit", pageSize);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            loading = false;
            return;
        }
        RequestManager.getInstance().post(activity, "getFansList", "getFansList", jsonRequest,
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
                                // A refresh starts a new list instead of clearing the old one,
                                // which the adapter keeps until updateAdapter calls setData.
                                fans = new ArrayList<>();
                            } else {
                                myFansListView.stopLoadMore();
                            }
                            // A short page marks the end: with 45 fans, pages 1 and 2 return 20
                            // each and move pageNo to 3, then page 3 returns 5, load-more is
                            // switched off and pageNo stays 3.
                            if (datas.size() < pageSize) {
                                myFansListView.setPullLoadEnable(false);
                            } else {
                                pageNo++;
                                myFansListView.setPullLoadEnable(true);
                            }
                            fans.addAll(datas);
                            showContent();
                            updateAdapter();
                        } else {
                            // No rows: both indicators stop and load-more is turned off; on page 1
                            // this is the empty state, on a later page a toast.
                            myFansListView.stopRefresh();
                            myFansListView.stopLoadMore();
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
                        myFansListView.stopRefresh();
                        myFansListView.stopLoadMore();
                        // On page 1 the message goes to showLoadErrorMsg; on later pages only a
                        // toast appears and the rows already loaded stay.
                        if (pageNo == 1) {
                            showLoadErrorMsg(message + "");
                        } else {
                            showToast(message + "");
                        }
                        loading = false;
                    }

                    @Override
                    public void onRequestFailed() {
                        myFansListView.stopRefresh();
                        myFansListView.stopLoadMore();
                        if (pageNo == 1) {
                            showLoadErrorMsg("");
                        } else {
                            showToast("获取数据失败");
                        }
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
