/*
 * Two-column grid of video thumbnails loaded from the getZanVideoList request, 20 at a time. The
 * first load runs when the fragment first becomes visible. Pull-to-refresh resets to page 1 and
 * load-more advances one page; both are skipped while loading is true. The callbacks of loadThumbs
 * share page, refreshing, loading and thumbs. A success replaces or extends the list and enables
 * load-more only before the last page. A failure rolls back a load-more page, then shows the error
 * view on page 1 or a toast otherwise.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getzanvideolist.GetZanVideoListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.log.LogUtils;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.common.widgets.xrecyclerview.itemdecoration.RecyclerSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineThumbsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    Unbinder unbinder;
    private MineThumbsAdapter adapter;
    private List<GetZanVideoListResBean.DataBean> thumbs = new ArrayList<>();
    /**
     * This is the page last requested. After a success it takes the server's current_page.
     */
    private int page = 1;
    private boolean refreshing = false; //当前是否刷新还是加载更多

    /**
     * Set at the start of each loadThumbs and cleared in every callback branch, so refresh and
     * load-more are ignored while a request is in flight.
     */
    private boolean loading = false;
    /**
     * 是否第一次进入
     */
    private boolean firstLoad = true;

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerSpace recyclerSpace = new RecyclerSpace(5);
        recyclerView.addItemDecoration(recyclerSpace);
        recyclerView.setArrowImageView(R.mipmap.xlistview_arrow);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() { //刷新视频列表第一页
                if (!loading) {
                    page = 1;
                    refreshing = true;
                    loadThumbs();
                }
            }

            @Override
            public void onLoadMore() { //加载下一页视频列表数据
                if (!loading) {
                    refreshing = false;
                    // The page is advanced before the request; the failure callbacks step it back
                    // so the same page is requested again.
                    page += 1;
                    loadThumbs();
                }
            }
        });
    }

    private void updateAdapter() {
        // The adapter is created on the first non-empty result and is only given the list after
        // that. setData is still needed because a refresh replaces thumbs with a new list the
        // adapter would otherwise not see.
        if (adapter == null) {
            adapter = new MineThumbsAdapter(getContext(), thumbs);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(thumbs);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_thumbs, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // firstLoad lets only the first visible call load; later loads come from the pull
        // listeners.
        if (isVisibleToUser && firstLoad) { //用户是否第一次可见该页面
            firstLoad = false;
            loadThumbs();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void showError(String text) {
        recyclerView.setVisibility(View.GONE);
        loadErrorTxt.setVisibility(View.VISIBLE);
        // Null text becomes empty.
        text = TextUtils.isEmpty(text) ? "" : text;
        loadErrorTxt.setText(text);
    }


    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        loadErrorTxt.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets recyclerView and loadErrorTxt to null, and the request callbacks check
        // recyclerView to detect a destroyed view.
        unbinder.unbind();
    }


    private void loadThumbs() {
        loading = true;
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            // Each request asks for 20 items.
            params.put("limit", 20);
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
        }
        RequestManager.getInstance().post(getActivity(), "getZanVideoList", "getZanVideoList", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                String body = bean.getData().getBusinessdata();
                GetZanVideoListResBean result = JSON.parseObject(body, GetZanVideoListResBean.class);
                if (recyclerView == null) { // 页面已销毁
                    loading = false;
                    return;
                }
                // result may be null when the business data is empty.
                if (result != null) {
                    // The page number comes from the server, so the next load-more continues from
                    // there.
                    page = result.getCurrent_page();
                }
                // For example, a current_page of 3 with a last_page of 3 turns load-more off. A
                // null result leaves it on.
                if (result != null && page >= result.getLast_page()) { //当前页大于等于尾页
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                // A refresh starts from an empty list, which the items below fill and
                // updateAdapter hands to the adapter.
                if (refreshing) { // 刷新
                    recyclerView.refreshComplete();
                    // 清空一下恢复初始状态
                    thumbs = new ArrayList<>();
                } else { // 加载更多
                    recyclerView.loadMoreComplete();
                }
                if (result != null && result.getDataX().size() > 0) { // 有数据
                    thumbs.addAll(result.getDataX());
                    updateAdapter();
                    showList();
                } else { //没有数据
                    // An empty first page replaces the list with the error text. An empty later
                    // page only shows a toast and keeps the items already loaded.
                    if (page == 1) {
                        showError("暂无数据");
                    } else {
                        ((HomePageActivity) getActivity()).showToast("数据错误");
                    }
                }
                loading = false;
            }

            @Override
            public void onRequestError(int code, String message) {
                LogUtils.error("获取关注视频列表失败：" + message);
                // The page is saved before the rollback, so the page-1 check below looks at the
                // page that actually failed. For example, if load-more for page 3 fails, page
                // drops to 2, and failedPage 3 leads to a toast rather than the error view.
                int failedPage = page;
                // After a refresh, page is already 1 and is left alone.
                if (!refreshing && page > 1) {
                    page -= 1; // 回退页码，下次加载更多时重新请求该页
                }
                // The rollback above runs even when the view is gone, so page stays in step with
                // what was loaded.
                if (recyclerView == null) { // 页面已销毁
                    loading = false;
                    return;
                }
                if (refreshing) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                if (failedPage == 1) {
                    showError(message + "");
                } else {
                    ((HomePageActivity) getActivity()).showToast(message + "");
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                LogUtils.error("获取关注视频列表失败");
                // The same rollback and display rules as onRequestError apply here, with fixed
                // messages.
                int failedPage = page;
                if (!refreshing && page > 1) {
                    page -= 1; // 回退页码，下次加载更多时重新请求该页
                }
                if (recyclerView == null) { // 页面已销毁
                    loading = false;
                    return;
                }
                if (refreshing) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                if (failedPage == 1) {
                    showError("获取关注视频列表失败,请重试");
                } else {
                    ((HomePageActivity) getActivity()).showToast("获取关注视频列表失败");
                }
                loading = false;
            }
        });
    }

}
