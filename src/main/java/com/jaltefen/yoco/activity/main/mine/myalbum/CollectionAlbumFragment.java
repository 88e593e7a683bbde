/*
 * Shows a paged, pull-to-refresh list of albums fetched with type 2, either the user's own or
 * another user's, depending on the "SELF" argument. onViewCreated reads the arguments, picks the
 * endpoint and loads page 1. onRefresh and onLoadMore set the shared page, refreshing and loading
 * fields before calling loadData. Its callbacks append the reply to dataList, switch between the
 * list and the error page, and step the page back after a failed later page. Tapping a row opens
 * the album detail screen with that album's id.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getalbumlist.GetAlbumListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 收藏的专辑列表
 */

public class CollectionAlbumFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Cleared the first time setUserVisibleHint reports the fragment as visible; the first load
     * itself is started from onViewCreated.
     */
    private boolean firstLoad = true; //是否是第一次加载
    @BindView(R.id.album_list_view)
    XListView albumListView;
    /**
     * Unbinder returned by ButterKnife.bind in onCreateView; onDestroyView calls it to null the
     * bound view fields.
     */
    Unbinder binding;
    /**
     * Rows shown by the adapter. A refresh points this field at a new list, so initAdapter has to
     * hand the new list to the existing adapter.
     */
    List<GetAlbumListResBean.DataBean> dataList = new ArrayList<>();
    /**
     * 1-based page number sent with each request: reset to 1 by onRefresh, advanced by onLoadMore,
     * and stepped back when a later page fails.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a reply shorter than this is taken as the last page.
     */
    private final int pageSize = 20;
    /**
     * Also decides whether stopRefresh or stopLoadMore ends the list's pull indicator when a reply
     * arrives.
     */
    private boolean refreshing = false; //是否正在刷新数据,如果是刷新数据，则dataList重新置空

    private CommonAdapter2 adapter;

    /**
     * Set at the start of loadData and cleared on every callback path, including the early returns
     * when the view is gone.
     */
    private boolean loading = false; //是否正在加载数据，因为使用了上拉加载监听，防止加载数据时上拉继续加载
    private Activity activity;
    private String uid;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    /**
     * Read from the "SELF" argument; true selects getMyAlbumList and leaves uid out of the request
     * body.
     */
    private boolean isSelf;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding must be in place before onViewCreated, which uses albumListView right away.
        View view = inflater.inflate(R.layout.fragment_my_album, null);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        // The fragment must be created with an arguments Bundle; "UID" is only sent to the server
        // when "SELF" is false.
        uid = getArguments().getString("UID");
        isSelf = getArguments().getBoolean("SELF");
        if(isSelf){
            apiName="getMyAlbumList";
        }else{
            apiName="getOtherAlbumList";
        }
        // apiName has to be chosen before this call because loadData posts to it.
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, image loader, request and toasts, which all use this reference
        // rather than getActivity().
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && firstLoad) {

            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initListView() {
        // Load-more starts enabled; the success callback turns it off once a reply holds fewer
        // than pageSize rows.
        albumListView.setPullLoadEnable(true);
        albumListView.setPullRefreshEnable(true);
        albumListView.setXListViewListener(this);
        albumListView.setOnItemClickListener((parent, view, position, id) -> {
            //列表第一项是下拉刷新头部，位置需减一
            Bundle bundle = new Bundle();
            // Only the album id is passed to the detail screen, as an int.
            bundle.putInt("albumid", dataList.get(position - 1).getAlbumid());
            ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, bundle);
        });
    }

    private void initAdapter() {
        // The adapter is built and attached on the first non-empty reply; later calls only pass it
        // the current dataList.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetAlbumListResBean.DataBean>(activity, dataList, R.layout.item_list_album) {
                @Override
                public void convert(int position,ViewHolder2 holder, GetAlbumListResBean.DataBean data) {
                    // Appending "" turns a null image url, name or count into the text "null"
                    // instead of passing null.
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.collection_cover_img),
                            data.getAlbumimage() + "", R.mipmap.video_bitmap,
                            R.mipmap.video_bitmap);
                    holder.setText2(R.id.collection_name, data.getAlbumname() + "");
                    // For example, a count of 12 gives "12个视频  /  " followed by the uploader name;
                    // the private-album marker is hidden on every row of this list.
                    holder.setText2(R.id.collection_num, data.getMediacount() + "个视频  /  " +data.getUname());
                    holder.setVisible(R.id.is_private_img, false);

                }
            };
            albumListView.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
        }
    }


    //刷新回调
    @Override
    public void onRefresh() {
        // A refresh is dropped while another request is in flight; otherwise the page resets to 1
        // so the reply replaces the list.
        if (!loading) {
            page = 1;
            refreshing = true;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        // Also ignored while loading, so a second pull cannot advance the page twice for one
        // request.
        if (!loading) {
            refreshing = false;
            // The page number rises before the request is sent and is rolled back on failure,
            // so the next pull asks for the same page again.
            page++;
            loadData();
        }
    }

    /**
     * Endpoint name chosen in onViewCreated and passed twice to post.
     */
    private String apiName="";
    //联网加载数据
    private void loadData() {
        // Blocks further refresh and load-more until a callback clears the flag.
        loading = true;
        JSONObject jsonObject = new JSONObject();
        try {
            // Own albums are requested without a uid; another user's albums need the uid from the
            // arguments.
            if(!isSelf)
            jsonObject.put("uid", uid);
            // Sends type 2, where CreatedAlbumFragment sends 1 to the same endpoints.
            jsonObject.put("type", 2);
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent; the error page is shown and loading
            // is cleared so pulls work again.
            showError("请求参数异常");
            loading = false;
            return;
        }

        RequestManager.getInstance().post(activity, apiName, apiName, jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // albumListView is null once onDestroyView has unbound the views, so a late reply
                // only clears the loading flag.
                if (albumListView == null) {
                    loading = false;
                    return;
                }
                // businessdata is parsed as a JSON array of DataBean; a null or empty list falls
                // through to the empty branch below.
                List<GetAlbumListResBean.DataBean> list = JSON.parseArray(response.getData().getBusinessdata(),
                        GetAlbumListResBean.DataBean.class);
                // On refresh, the old rows are dropped by pointing dataList at a new list before
                // the new page is appended.
                if (refreshing) {
                    albumListView.stopRefresh();
                    dataList = new ArrayList<>();
                } else {
                    albumListView.stopLoadMore();
                }
                if (list != null && list.size() > 0) {
                    // Example: 20 rows keep load-more on, while 13 rows turn it off because no
                    // further page is expected.
                    if (list.size() < pageSize) {
                        albumListView.setPullLoadEnable(false);
                    } else {
                        albumListView.setPullLoadEnable(true);
                    }
                    dataList.addAll(list);
                    showListView();
                    // Runs after addAll so a new adapter starts with the rows, and after a refresh
                    // the adapter receives the replaced list.
                    initAdapter();
                } else {
                    //第一页加载为空，显示空数据
                    if (page == 1) {
                        // An empty page 1 (first load or refresh) shows the error page; an empty
                        // later page disables load-more and shows a toast, and page keeps its
                        // advanced number until a refresh resets it.
                        showError("暂无数据");
                    } else {
                        albumListView.setPullLoadEnable(false);
                        showToast("无更多数据");
                    }
                }
                loading = false;
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                loading = false;
                // firstPage is captured before the rollback, so the message matches the page that
                // failed. For example, a failed page 2 goes back to 1 and still shows a toast,
                // while a failed page 1 shows the error page.
                boolean firstPage = page == 1;
                if (!firstPage) {
                    page--;
                }
                // loading and page are restored before this check, so they stay consistent even
                // when the view is gone.
                if (albumListView == null) {
                    return;
                }
                if (refreshing) {
                    albumListView.stopRefresh();
                } else {
                    albumListView.stopLoadMore();
                }
                if (firstPage) {
                    showError(errorMsg + "");
                } else {
                    showToast(errorMsg + "");
                }
            }

            @Override
            public void onRequestFailed() {
                // Handled like onRequestError, for a request that got no usable response, with
                // fixed messages instead of the server's text.
                loading = false;
                boolean firstPage = page == 1;
                if (!firstPage) {
                    page--;
                }
                if (albumListView == null) {
                    return;
                }
                if (refreshing) {
                    albumListView.stopRefresh();
                } else {
                    albumListView.stopLoadMore();
                }
                if (firstPage) {
                    showError("获取数据失败,请重试");
                } else {
                    showToast("获取数据失败");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A callback that arrives after this sees the null views and skips them.
        binding.unbind();
    }

    private void showListView() {
        // Shows the list and hides the default page together with its progress and error layouts.
        albumListView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showError(String hintText) {
        // Hides the list and shows the error layout; a null or empty hint falls back to "数据异常".
        albumListView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        hintText = TextUtils.isEmpty(hintText) ? "数据异常" : hintText;
        loaderrorMsgTxt.setText(hintText + "");
    }

    protected void showToast(String toastText) {
        // A null text becomes "" before it reaches ToastManager.
        toastText = TextUtils.isEmpty(toastText) ? "" : toastText;
        ToastManager.getInstance().show(activity, toastText);
    }


    /**
     * Public way for callers to start a refresh; like onRefresh, it does nothing while a request
     * is running.
     */
    public void reload() {
        onRefresh();
    }
}
