/*
 * Lists album data of type 1 for the current user or another user, with pull-to-refresh and paged
 * load-more. onViewCreated picks the endpoint from "SELF" and loads page 1, and onRefresh and
 * onLoadMore set page and refreshing before loadData runs. Its callbacks merge each reply into
 * dataList and switch between the list and the error page. Tapping one of the user's own albums
 * opens CreatedAlbumDetailActivity for a result, and a RESULT_OK reply reloads the list. Another
 * user's album opens CollectionAlbumDetailActivity with only its id.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.app.Activity;
import android.content.Intent;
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
 * @描述: 创建的专辑列表
 */

public class CreatedAlbumFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Cleared the first time setUserVisibleHint reports the fragment as visible; loading starts
     * from onViewCreated regardless.
     */
    private boolean firstLoad = true; //是否是第一次加载
    @BindView(R.id.album_list_view)
    XListView albumListView;
    /**
     * Unbinder from ButterKnife.bind; onDestroyView uses it to null the bound views.
     */
    Unbinder binding;
    /**
     * Backing list of the adapter; a refresh replaces the reference, which is why initAdapter
     * calls setData on later replies.
     */
    List<GetAlbumListResBean.DataBean> dataList = new ArrayList<>();
    /**
     * 1-based page sent to the server: set to 1 by onRefresh, raised by onLoadMore, lowered again
     * after a failed load-more.
     */
    private int page = 1;
    /**
     * Request size and last-page test: a reply shorter than 20 rows disables load-more.
     */
    private final int pageSize = 20;
    /**
     * Also picks stopRefresh or stopLoadMore when a reply ends the pull gesture.
     */
    private boolean refreshing = false; //是否正在刷新数据,如果是刷新数据，则dataList重新置空

    private CommonAdapter2 adapter;

    /**
     * Raised in loadData and lowered on every callback path, including the early returns.
     */
    private boolean loading = false; //是否正在加载数据，因为使用了上拉加载监听，防止加载数据时上拉继续加载
    /**
     * Context for the adapter, image loader, request and toasts.
     */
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
     * Read from "SELF"; it chooses the endpoint, whether uid is sent, and which detail screen a
     * tap opens.
     */
    boolean isSelf;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding here makes albumListView usable in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_my_album, null);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();

        // Requires an arguments Bundle; "UID" is only used when "SELF" is false.
        uid = getArguments().getString("UID");
        isSelf = getArguments().getBoolean("SELF");

        if(isSelf){
            apiName="getMyAlbumList";
        }else{
            apiName="getOtherAlbumList";
        }

        // apiName is set just above because loadData posts to it.
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Load-more starts on and is switched off by a short or empty later page.
        albumListView.setPullLoadEnable(true);
        albumListView.setPullRefreshEnable(true);
        albumListView.setXListViewListener(this);
        albumListView.setOnItemClickListener((parent, view, position, id) -> {
            //列表第一项是下拉刷新头部，位置需减一
            int index = position - 1;
            // Own albums pass id, name, onlyme flag, cover and description and use request code 0
            // so onActivityResult can refresh; other users' albums pass only the id.
            if (isSelf) {
                Intent intent = new Intent(getActivity(), CreatedAlbumDetailActivity.class);
                Bundle bundle = new Bundle();
                // albumid goes out as a String here but as an int in the else branch, so each
                // detail screen must read the type it is given.
                bundle.putString("albumid", "" + dataList.get(index).getAlbumid());
                bundle.putString("albumname", "" + dataList.get(index).getAlbumname());
                bundle.putInt("onlyme", dataList.get(index).getOnlyme());
                bundle.putString("coverimg", dataList.get(index).getAlbumimage());
                bundle.putString("description", dataList.get(index).getDescription());
                bundle.putBoolean("SELF", isSelf);
                intent.putExtras(bundle);
                // Calling startActivityForResult on the fragment routes the result back to this
                // fragment's onActivityResult.
                startActivityForResult(intent, 0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("albumid", dataList.get(index).getAlbumid());
                ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK triggers a refresh, and onRefresh skips it if a load
        // is already running.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initAdapter() {
        if (adapter == null) {
            // Created once on the first non-empty reply and attached to the list; later calls only
            // hand it the current dataList.
            adapter = new CommonAdapter2<GetAlbumListResBean.DataBean>(activity, dataList, R.layout.item_list_album) {
                @Override
                public void convert(int position,ViewHolder2 holder, GetAlbumListResBean.DataBean data) {
                    // Appending "" turns a null url or name into the text "null" rather than null.
                    ImageLoader2.getInstance().loadImage(activity, ((ImageView) holder.getView(R.id.collection_cover_img)),
                            data.getAlbumimage() + "", R.mipmap.video_bitmap,
                            R.mipmap.video_bitmap);
                    holder.setText2(R.id.collection_name, data.getAlbumname() + "");
                    // Shows only the video count, e.g. "5个视频".
                    holder.setText2(R.id.collection_num, data.getMediacount() + "个视频");
                    // The private-album marker is shown only when onlyme is 1.
                    holder.setVisible(R.id.is_private_img, (data.getOnlyme() == 1));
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
        // Ignored while a request runs; page 1 plus refreshing makes the reply replace the list.
        if (!loading) {
            page = 1;
            refreshing = true;

            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        // Also ignored while loading, so one request advances the page at most once.
        if (!loading) {
            refreshing = false;
            // The page is advanced before the request and is restored if the request fails.
            page++;
            loadData();
        }
    }

    /**
     * Endpoint name set in onViewCreated and passed twice to post.
     */
    private String apiName="";
    //联网加载数据
    private void loadData() {
        // Blocks further pulls until a callback clears the flag.
        loading = true;
        JSONObject jsonObject = new JSONObject();
        try {
            // uid is sent only when viewing another user's albums.
            if(!isSelf)
            jsonObject.put("uid", uid);
            // Sends type 1, where CollectionAlbumFragment sends 2 to the same endpoints.
            jsonObject.put("type", 1);
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
        } catch (JSONException e) {
            // No request is sent when the body cannot be built; the error page is shown and
            // loading is cleared.
            showError("请求参数异常");
            loading = false;
            return;
        }

        RequestManager.getInstance().post(activity, apiName, apiName, jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // A null albumListView means onDestroyView already unbound the views, so the reply
                // is dropped apart from clearing loading.
                if (albumListView == null) {
                    loading = false;
                    return;
                }
                // businessdata is parsed as a JSON array of DataBean; a null or empty list goes to
                // the empty branch.
                List<GetAlbumListResBean.DataBean> list = JSON.parseArray(response.getData().getBusinessdata(),
                        GetAlbumListResBean.DataBean.class);
                if (refreshing) {
                    albumListView.stopRefresh();
                    // Refresh discards the old rows by switching dataList to a new list before
                    // appending.
                    dataList = new ArrayList<>();
                } else {
                    albumListView.stopLoadMore();
                }
                if (list != null && list.size() > 0) {
                    // 20 rows keep load-more enabled; for example, 7 rows mark the last page and
                    // turn it off.
                    if (list.size() < pageSize) {
                        albumListView.setPullLoadEnable(false);
                    } else {
                        albumListView.setPullLoadEnable(true);
                    }
                    dataList.addAll(list);
                    showListView();
                    // Runs after addAll so the adapter sees the new rows, or the new list after a
                    // refresh.
                    initAdapter();
                } else {
                    //第一页加载为空，显示空数据
                    if (page == 1) {
                        // Empty page 1 shows the error page; an empty later page disables
                        // load-more and shows a toast, and page stays at the raised value until
                        // the next refresh.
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
                // After unbind only the loading flag is cleared, so this early return also skips
                // the page rollback below.
                if (albumListView == null) {
                    loading = false;
                    return;
                }
                if (refreshing) {
                    albumListView.stopRefresh();
                } else {
                    albumListView.stopLoadMore();
                }
                // The message depends on page before any rollback: failing on page 1 shows the
                // error page, failing on a later page shows a toast.
                if (page == 1) {
                    showError(errorMsg + "");
                } else {
                    showToast(errorMsg + "");
                }
                // Only a failed load-more steps back, e.g. a failed page 3 returns to 2 so the
                // next pull asks for 3 again; a refresh stays at page 1.
                if (!refreshing && page > 1) {
                    page--;
                }
                // Cleared last, after the page has been settled.
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                // Same steps as onRequestError, for a request with no usable response, using fixed
                // messages.
                if (albumListView == null) {
                    loading = false;
                    return;
                }
                if (refreshing) {
                    albumListView.stopRefresh();
                } else {
                    albumListView.stopLoadMore();
                }
                if (page == 1) {
                    showError("获取数据失败,请重试");
                } else {
                    showToast("获取数据失败");
                }
                if (!refreshing && page > 1) {
                    page--;
                }
                loading = false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a response that arrives after this is ignored by the callbacks.
        binding.unbind();
    }

    private void showListView() {
        // Shows the list and hides the default page with its progress and error layouts.
        albumListView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);

    }

    private void showError(String hintText) {
        // Shows the error layout in place of the list; a null or empty hint becomes "数据异常".
        defaultPage.setVisibility(View.VISIBLE);
        albumListView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        hintText = TextUtils.isEmpty(hintText) ? "数据异常" : hintText;
        loaderrorMsgTxt.setText(hintText + "");
    }

    protected void showToast(String toastText) {
        // A null text is replaced with "" before ToastManager gets it.
        toastText = TextUtils.isEmpty(toastText) ? "" : toastText;
        ToastManager.getInstance().show(activity, toastText);
    }


    /**
     * Public refresh entry; it has no effect while a request is in flight.
     */
    public void reload() {
        onRefresh();
    }
}
