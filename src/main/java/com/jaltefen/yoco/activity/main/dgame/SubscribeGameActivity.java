/*
 * Shows a three-column grid of games, either a recommended subscription list for a config id or a
 * subscription history, chosen by the FLAG extra in onCreate. Pages are fetched through
 * RequestManager with page and limit parameters. Each successful non-empty response appends to
 * dataList, advances page, and creates or refreshes the SubscribeGameAdapter. onRefresh or
 * onLoadMore sets the refreshing flag before calling loadData, and that flag decides which
 * XRecyclerView completion the callbacks signal. Subscribe and unsubscribe taps from the adapter
 * go through SubcrubeGamePresenter after a login check, and a success updates the tapped bean in
 * place.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getsubcrubegamelist.GetSubcrubeGameListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeGameActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {


    @BindView(R.id.game_recycler_view)
    XRecyclerView gameRecyclerView;

    /**
     * Next page to request, starting at 1. It only advances after a non-empty page arrives, so a
     * failed or empty load asks for the same page again. For example, two full pages of 12 leave
     * page at 3.
     */
    private int page = 1;
    /**
     * Sent as limit. A response shorter than this is taken as the last page and turns load-more
     * off.
     */
    private int pageSize = 12;
    private SubscribeGameAdapter adapter;
    /**
     * The adapter is given this same list object, so clearing and appending here changes what it
     * shows once it is notified.
     */
    private List<GetSubcrubeGameListResBean.DataBean> dataList = new ArrayList<>();
    /**
     * True for the first load and pull-to-refresh, false for load-more, so each finished load
     * signals the matching completion.
     */
    private boolean refreshing = true;
    /**
     * Only set for the recommended list. While it is null or empty, loadData sends no configid
     * parameter.
     */
    private String configId;
    /**
     * Passed twice to RequestManager.post for every page load; set once in onCreate from the FLAG
     * extra.
     */
    private String requestAction;
    private SubcrubeGamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_subscribe_game);
        ButterKnife.bind(this);


        // activity must be set before the presenter, the listeners and loadData use it as their
        // context.
        activity = this;
        MyApplication.getInstance().addActivity(this);
        presenter = new SubcrubeGamePresenter(activity);

        setRightImage(R.mipmap.game_icon_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().startActivity(activity, SearchActivity.class);
            }
        });


        // A FLAG of recommendSubscribe selects the recommended list along with its configid extra;
        // any other value selects the history list and leaves configId null.
        Bundle bundle = getIntent().getExtras();
        String flag = bundle.getString("FLAG");
        if (flag.equals("recommendSubscribe")) {
            setTitleText("精彩订阅");
            configId = getIntent().getExtras().getString("configid");
            requestAction = "getSubscribeGameList";

        } else {
            setTitleText("历史订阅");
            requestAction = "getSubscribeGameHistoryList";
        }

        // The list must be set up before loadData, so that the first response can complete the
        // refresh and attach the adapter.
        initLists();

        loadData();
    }

    /**
     * Sets up the grid and list callbacks; load-more starts off and is only
     * turned on after a full first page.
     */
    private void initLists() {

        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        gameRecyclerView.setLayoutManager(manager);
        gameRecyclerView.setLoadingListener(this);
        gameRecyclerView.setPullRefreshEnabled(true);
        gameRecyclerView.setLoadingMoreEnabled(false);


    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next success clear dataList before appending, so the list
        // is replaced rather than extended.
        page = 1;
        refreshing = true;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // page is left unchanged, since it already points at the page after the last one loaded.
        refreshing = false;
        loadData();
    }


    /**
     * Creates and attaches the adapter on the first non-empty page. Later pages reuse it and only
     * notify it, passing the same dataList reference.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SubscribeGameAdapter(activity, dataList, new SubscribeGameAdapter.OnGameActionListener() {
                @Override
                public void onSubscribe(GetSubcrubeGameListResBean.DataBean bean) {
                    // Subscription changes only go ahead when isLoggedIn() returns true; otherwise
                    // this tap sends nothing.
                    if (isLoggedIn()) {
                        subscribeGame(bean);
                    }
                }

                @Override
                public void onUnsubscribe(GetSubcrubeGameListResBean.DataBean bean) {
                    if (isLoggedIn()) {
                        unsubscribeGame(bean);
                    }
                }

                @Override
                public void onItemClick(GetSubcrubeGameListResBean.DataBean bean) {
                    // Opens the community detail for the tapped game, passing its id under
                    // game_id.
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", bean.getGameid());
                    ActivityNavigator.getInstance().startActivity(activity, CommunityDetailActivity.class, bundle);

                }
            });
            gameRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
        }

    }

    private void loadData() {
        JSONObject params = new JSONObject();
        try {
            // configid is only sent when set, so the history request carries just page and limit.
            if (!TextUtils.isEmpty(configId)) {
                params.put("configid", configId);
            }
            params.put("page", page);
            params.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, requestAction, requestAction, params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseData) {
                // businessdata is parsed as a JSON array of DataBean. A null or empty result falls
                // through to the else branch below.
                List<GetSubcrubeGameListResBean.DataBean> tempData = JSON.parseArray(responseData.getData().getBusinessdata(), GetSubcrubeGameListResBean.DataBean.class);
                if (tempData != null && tempData.size() > 0) {
                    // The completion call matches the kind of load that started it, so the right
                    // indicator, refresh or load-more, stops.
                    if (refreshing) {
                        gameRecyclerView.refreshComplete();
                    } else {
                        gameRecyclerView.loadMoreComplete();
                    }

                    // Example: with pageSize 12, a page of 12 keeps load-more on, while a page of
                    // 7 is taken as the last page and turns it off.
                    if (tempData.size() < pageSize) {
                        gameRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        gameRecyclerView.setLoadingMoreEnabled(true);
                    }

                    // Old items are cleared only here, after the new first page has arrived, so a
                    // refresh that fails keeps the current items.
                    if (page == 1) {
                        if (dataList != null && dataList.size() > 0) {
                            dataList.clear();
                        }
                    }
                    // Advanced before the items are added; the next onLoadMore requests this new
                    // value.
                    page++;
                    showContent();
                    dataList.addAll(tempData);
                    initAdapter();
                } else {
                    // An empty first page shows an empty-state message. An empty later page only
                    // turns load-more off.
                    if (page == 1) {
                        showLoadErrorMsg("暂无数据");
                    } else {
                        gameRecyclerView.setLoadingMoreEnabled(false);

                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                // Both the error and failure paths stop the active indicator, then show a
                // full-page message on page 1 or a toast on later pages, leaving loaded items in
                // place.
                if (refreshing) {
                    gameRecyclerView.refreshComplete();
                } else {
                    gameRecyclerView.loadMoreComplete();
                }
                // page is still 1 when nothing has loaded yet or after onRefresh reset it, so a
                // failing first load or refresh shows the page-level message.
                if (page == 1) {
                    showLoadErrorMsg("" + errorMsg);
                } else {
                    showToast("" + errorMsg);
                }
            }

            @Override
            public void onRequestFailed() {
                if (refreshing) {
                    gameRecyclerView.refreshComplete();
                } else {
                    gameRecyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    showLoadErrorMsg("网络异常，请稍后再试");
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Sends the game id as a string. On success the adapter marks this bean subscribed and raises
     * its count, so the grid updates without reloading.
     */
    private void subscribeGame(GetSubcrubeGameListResBean.DataBean dataBean) {

        presenter.subcrubeGame("" + dataBean.getGameid(), new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseData) {
                if (adapter != null) {
                    adapter.markSubscribed(dataBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("" + errorMsg);
            }

            @Override
            public void onFailure() {
                showToast("订阅失败");
            }
        });
    }

    /**
     * On success the adapter marks the bean unsubscribed and lowers its count by one, again
     * without reloading.
     */
    private void unsubscribeGame(GetSubcrubeGameListResBean.DataBean dataBean) {
        presenter.unSubcrubeGame("" + dataBean.getGameid(), new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseData) {
                if (adapter != null) {
                    adapter.markUnsubscribed(dataBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("" + errorMsg);
            }

            @Override
            public void onFailure() {
                showToast("取消订阅失败");
            }
        });
    }
}
