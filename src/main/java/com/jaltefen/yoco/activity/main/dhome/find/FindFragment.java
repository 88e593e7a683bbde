/*
 * Shows a paged, two-column staggered feed of mixed items fetched from the "getFindList" endpoint,
 * with swipe-to-refresh at the top and load-more at the bottom. A refresh resets page to 1, and a
 * load-more keeps the current page; both go through loadData and requestFindList, whose callback
 * appends to dataList and advances page. The shared isRefresh flag tells the callback which
 * spinner to stop. Tapping an item or avatar opens a detail or user page chosen by the item's
 * type, and a failed first page replaces the list with an error panel.
 */
package com.jaltefen.yoco.activity.main.dhome.find;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.find.detail.FindDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.find.detail.FindImageTextDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getfindlist.GetFindListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PrimaryItemListener,XRecyclerView.LoadingListener{

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    /**
     * Holds the view bindings made in onCreateView; onDestroyView releases them through this
     * handle.
     */
    Unbinder unbinder;
    /**
     * Backing list shared with FindAdapter; it is only cleared or appended in place, so the
     * adapter keeps seeing the same list object.
     */
    private List<GetFindListResBean.DataBean.BusinessdataBean> dataList = new ArrayList<>();
    private FindAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Next page to request, starting at 1; it goes up only after a page returns at least one item.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Set by onRefresh (true) and onLoadMore (false) so the request callback knows whether to stop
     * the swipe spinner or the load-more footer.
     */
    private boolean isRefresh = true;

    public FindFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only on the first time the fragment becomes visible with nothing loaded, so
        // switching back to the tab does not refetch a filled list.
        if (isVisibleToUser && dataList.size() <= 0) {
            if (null != getActivity()) {
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view is not attached here and the fragment
        // manager adds it later.
        View rootView = inflater.inflate(R.layout.fragment_find, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //construct listview
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setTextColor(R.color.text_color_black_title);
        // Pull-to-refresh is left to the surrounding swipe layout, while the recycler only handles
        // loading more at the bottom.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items stay in the column they were first placed in instead of being moved to close gaps;
        // the scroll listener below asks for span reassignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FindAdapter(getContext(), dataList, new FindAdapter.FindAdapterListener() {
            @Override
            public void onCoverClick(ImageView iv, int position) {//点击item跳详情
                Bundle bundle = new Bundle();
                GetFindListResBean.DataBean.BusinessdataBean businessdataBean = dataList.get(position);
                // Type 3 opens the image-text detail with its vid. Every other type opens
                // FindDetailActivity: type 1 passes the media vid and an empty ALBUM_ID, and any
                // other type passes an empty VID and the album id.
                if (businessdataBean.getType() == 3) {
                    bundle.putInt("TYPE", businessdataBean.getType());
                    bundle.putString("VID", "" + businessdataBean.getImgtextdata().getVid());
                    ActivityNavigator.getInstance().startActivity(getContext(), FindImageTextDetailActivity.class, bundle);
                } else {
                    bundle.putInt("TYPE", businessdataBean.getType());
                    bundle.putString("VID", businessdataBean.getType() == 1 ? "" + businessdataBean.getMediadata().getVid() : "");
                    bundle.putString("ALBUM_ID", businessdataBean.getType() == 1 ? "" : "" + businessdataBean.getAlbumdata().getAlbumid());
                    ActivityNavigator.getInstance().startActivity(getContext(), FindDetailActivity.class, bundle);
                }
            }

            @Override
            public void onUserIconClick(int position) {
                GetFindListResBean.DataBean.BusinessdataBean businessdataBean = dataList.get(position);
                // Stays empty for any type other than 1, 2 or 3, so UserPageActivity then receives
                // an empty UID.
                String userId = "";
                if (businessdataBean.getType() == 1) {
                    userId = "" + dataList.get(position).getMediadata().getUid();
                } else if (businessdataBean.getType() == 2) {
                    userId = "" + dataList.get(position).getAlbumdata().getUid();
                } else if (businessdataBean.getType() == 3) {
                    userId = "" + dataList.get(position).getImgtextdata().getUid();
                }
                Bundle bundle = new Bundle();
                bundle.putString("UID", "" + userId);
                String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                // SELF is true only when a uid is stored and it equals the item's uid as a string;
                // for example, a stored "42" and an item uid of 42 give true.
                bundle.putBoolean("SELF", !TextUtils.isEmpty(uid) && uid.equals("" + userId) ? true : false);
                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);

            }

            @Override
            public void onGameClick(int id) {
                Bundle bundle = new Bundle();
                bundle.putInt("game_id", id);
                ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-evaluates column assignments whenever scrolling starts or stops, so gaps left
                // by the no-gap-handling strategy can be laid out again.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }


    private void refreshAdapter() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Forces the spinner on as well, because this method is also reached from the reload
        // button, which does not start it.
        swipeRefreshLayout.setRefreshing(true);
        isRefresh = true;
        page = 1;
        // Re-enables load-more after an earlier empty page marked the list as finished.
        recyclerView.setNoMore(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // page is not changed here because the success callback has already advanced it past the
        // last loaded page.
        isRefresh = false;
        loadData();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values are sent as strings; the third load-more sends page "3" with limit "20".
            jsonObject.put("page", "" + page);
            jsonObject.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        requestFindList(jsonObject);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRelease() {
    }

    private void requestFindList(JSONObject jsonObject) {
        RequestManager.getInstance().post(getActivity(), "getFindList", "getFindList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Drops the response if the view was destroyed or the fragment detached while the
                // request was in flight, because the bound views may be gone.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                if (isRefresh){
                    swipeRefreshLayout.setRefreshing(false);
                }else {
                    recyclerView.loadMoreComplete();
                }
                List<GetFindListResBean.DataBean.BusinessdataBean> list = JSON.parseArray(responseBean.getData().getBusinessdata(), GetFindListResBean.DataBean.BusinessdataBean.class);
                if (list != null && list.size() > 0) {
                    // Old items are cleared only when page 1 returns data, so a refresh that comes
                    // back empty leaves the previous list on screen.
                    if (page == 1 && dataList != null && dataList.size() > 0) {
                        dataList.clear();
                    }
                    showList();
                    // After the first successful load, page becomes 2, so the next onLoadMore
                    // requests the second page.
                    page += 1;
                    dataList.addAll(list);
                    refreshAdapter();
                }else {
                    // An empty or unparsable page marks the end of the list, which stops further
                    // load-more calls until onRefresh resets it.
                    recyclerView.setNoMore(true);
                }

            }

            @Override
            public void onRequestError(int errorStaus, String errorMsg) {
                if (getView() == null || getActivity() == null) {
                    return;
                }
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    recyclerView.loadMoreComplete();
                }
                // A failure on the first page swaps the list for the error panel. Later pages keep
                // the list and show a hint through the host, which is cast to HomePageActivity.
                if (page == 1) {
                    showError(errorMsg);
                } else {
                    ((HomePageActivity) getActivity()).showHint(errorMsg);
                }
            }

            @Override
            public void onRequestFailed() {
                if (getView() == null || getActivity() == null) {
                    return;
                }
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    recyclerView.loadMoreComplete();
                }
                if (page == 1) {
                    // Passing an empty message keeps whatever text the error view already shows.
                    showError("");
                } else {
                    ((HomePageActivity) getActivity()).showHint("网络异常");
                }
            }
        });
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showError(String msg) {
        recyclerView.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        // An empty message leaves the previous or layout-default text in place.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg);
        }
    }


    @Override
    public void onSelected() {
        // Starts analytics page tracking when this tab is selected; onDeselected ends it under the
        // same class name so the two calls pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName());  //统计页面
    }

    @Override
    public void onDeselected() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        // Reload simply runs a full refresh from page 1.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; pending request callbacks then return early through their
        // getView() check.
        unbinder.unbind();
    }

    @Override
    public void onPageDestroy() {

    }


}
