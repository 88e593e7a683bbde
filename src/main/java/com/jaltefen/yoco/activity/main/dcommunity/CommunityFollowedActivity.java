/*
 * Shows a paged, pull-to-refresh list of followed users for one game. Each row opens that user's
 * page and carries a follow/unfollow button. loadFollowList posts a request whose page number
 * depends on the refreshing flag, which onRefresh and onLoadMore set. Its success callback fills
 * fansList and then calls setupAdapter to build or update the adapter. The loading flag makes a
 * second pull do nothing while a request is in flight, and toggleFollow flips a row's status
 * through FollowPresenter before redrawing the list.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFollowedActivity extends BaseUIActivity implements XListView.IXListViewListener {

    @BindView(R.id.my_fans_list_view)
    XListView myFansListView;

    private FollowPresenter followPresenter;

    private List<GetFansListResBean.DataBean> fansList = new ArrayList<>();
    private CommonAdapter2 adapter;
    /**
     * 网络请求的当前页码
     */
    private int pageNumber = 1;
    private final int pageSize = 20;
    private boolean refreshing = false;
    private boolean loading = false;

    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("关注的人");
        // The starting intent must carry an extras bundle. Without one this line throws before the
        // list is set up.
        gameId = getIntent().getExtras().getString("gameId");
        setupListView();
        // The first load runs with refreshing false and pageNumber 1, so it asks for page 1.
        loadFollowList();
        followPresenter = new FollowPresenter(activity);
        // Retries after an error screen, using whatever refreshing flag and pageNumber are
        // current.
        setReloadListener(() -> {
            showProgress();
            loadFollowList();
        });
    }

    private void setupListView() {
        myFansListView.setPullLoadEnable(true);
        myFansListView.setPullRefreshEnable(true);
        myFansListView.setXListViewListener(this);
        myFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first position the list reports is not a data row, so subtracting one makes
                // position 1 read fansList.get(0).
                position = position - 1;
                Bundle bundle = new Bundle();

                String ownerUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                boolean isSelf = false;
                // SELF is true only when a stored uid exists and matches the row's uid as text;
                // for example, a stored "42" matches uid 42.
                if (!TextUtils.isEmpty(ownerUid) && ownerUid.equals(fansList.get(position).getUid() + "")) {
                    isSelf = true;
                }

                bundle.putString("UID", fansList.get(position).getUid() + "");
                bundle.putBoolean("SELF", isSelf);
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
            }
        });
    }

    private void setupAdapter() {
        // The adapter is built once, on the first non-empty page. Later results go through setData
        // because a refresh replaces fansList with a new list object.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetFansListResBean.DataBean>(activity, fansList, R.layout.item_list_my_fans) {
                @Override
                public void convert(int position, ViewHolder2 helper, final GetFansListResBean.DataBean item) {
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) helper.getView(R.id.user_icon_img), item.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    helper.setText2(R.id.user_name_txt, item.getUname() + "");

                    // Status 1 or 2 counts as followed: the button loses its rounded background
                    // and shows the followed label in content colour. Any other status shows the
                    // background and the follow label.
                    helper.setBackground2(R.id.follow_state_btn, item.getStatus() == 1 || item.getStatus() == 2 ? null : getResources().getDrawable(R.drawable.btn_bg_radius_12));

                    helper.setText2(R.id.follow_state_btn, (item.getStatus() == 1 || item.getStatus() == 2 ? "已关注" : "关注") + "");
                    int resId = item.getStatus() == 1 || item.getStatus() == 2 ? R.color.text_color_black_content : R.color.text_color_black_title;
                    helper.setTextColor2(R.id.follow_state_btn, ContextCompat.getColor(activity, resId));

                    helper.setVisible(R.id.uper_img, item.getIsuper() == 1);

                    helper.setText2(R.id.works_txt, "作品 " + item.getVideocount());
                    helper.setText2(R.id.fans_txt, "粉丝 " + item.getFanscount());

                    // The listener is rebound on every convert, so the button always toggles the
                    // item currently shown in that row.
                    helper.setOnClickListener2(R.id.follow_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleFollow(item);
                        }
                    });
                }
            };
            myFansListView.setAdapter(adapter);
        } else {
            adapter.setData(fansList);
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // A pull during an in-flight request is ignored. Setting refreshing makes the request ask
        // for page 1.
        if (!loading) {
            this.refreshing = true;
            loadFollowList();
        }
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // With refreshing false, the request uses pageNumber, which earlier full pages have
        // advanced.
        if (!loading) {
            this.refreshing = false;
            loadFollowList();
        }
    }

    private void toggleFollow(final GetFansListResBean.DataBean item) {
        // The action sent is 0 (unfollow) for a followed status of 1 or 2, and 1 (follow)
        // otherwise.
        int act = (item.getStatus() == 1 || item.getStatus() == 2 ? 0 : 1);

        followPresenter.follow("" + item.getUid(), act, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Status changes only after the server accepts. A status of 2 becomes 0, and a
                // later follow sets it to 1, not 2.
                if (item.getStatus() == 2 || item.getStatus() == 1) {
                    item.setStatus(0);
                } else {
                    item.setStatus(1);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorType, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    //----------------------------------网络请求---------------------------------------
    /**
     * 加载关注的人列表
     */
    final void loadFollowList() {
        // This flag is set before the parameters are built and cleared on every exit path,
        // including the parameter-error return. Otherwise every later pull would be ignored.
        loading = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameid", gameId);
            // A refresh asks for page 1 but leaves pageNumber alone until a successful response
            // arrives.
            jsonObject.put("page", refreshing ? 1 : pageNumber);
            jsonObject.put("limit", pageSize);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            loading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "getSubcribeUserList", "getSubcribeUserList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                List<GetFansListResBean.DataBean> list = JSON.parseArray(responseBean.getData().getBusinessdata(), GetFansListResBean.DataBean.class);
                // pageNumber is reset only on success, so a failed refresh keeps the old paging
                // position.
                if (refreshing) {
                    pageNumber = 1;
                }

                if (list != null && list.size() > 0) {
                    if (refreshing) {
                        myFansListView.stopRefresh();
                        // A fresh list drops the old rows; the adapter picks it up through
                        // setData.
                        fansList = new ArrayList<>();
                    } else {
                        myFansListView.stopLoadMore();
                    }

                    // With pageSize 20, a full page of 20 advances pageNumber (1 to 2) and keeps
                    // load-more enabled. A short page, such as 13 rows, disables load-more and
                    // leaves pageNumber unchanged, marking it the last page.
                    if (list.size() < pageSize) {
                        myFansListView.setPullLoadEnable(false);
                    } else {
                        pageNumber++;
                        myFansListView.setPullLoadEnable(true);
                    }
                    fansList.addAll(list);

                    showContent();
                    setupAdapter();
                } else {
                    if (refreshing) {
                        myFansListView.stopRefresh();
                    }
                    myFansListView.setPullLoadEnable(false);

                    // An empty first page, or an empty refresh (which has just reset pageNumber to
                    // 1), shows the no-data view. An empty later page only shows a toast.
                    if (pageNumber == 1) {
                        showNoData();
                    } else {
                        showToast("无更多数据");
                    }
                }
                loading = false;
            }

            @Override
            public void onRequestError(int errorType, String msg) {
                if (refreshing) {
                    myFansListView.stopRefresh();
                } else {
                    myFansListView.stopLoadMore();
                }
                // A failure while pageNumber is 1 replaces the content with the error view, whose
                // reload listener can retry. Later pages keep their rows and only show a toast.
                if (pageNumber == 1) {
                    showLoadErrorMsg(msg + "");
                } else {
                    showToast(msg + "");
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (refreshing) {
                    myFansListView.stopRefresh();
                } else {
                    myFansListView.stopLoadMore();
                }
                if (pageNumber == 1) {
                    showLoadErrorMsg("");
                } else {
                    showToast("获取数据失败");
                }
                loading = false;
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // After login the list reloads from page 1, unless a request is already in flight.
        onRefresh();
    }
}
