/*
 * Shows a paged list of one user's albums, either the ones created or the ones collected,
 * depending on the selected tab. onViewCreated reads the user id and an own-profile flag from the
 * arguments, labels the tabs, and starts the first load. Pull-to-refresh, load-more, tab clicks,
 * the reload button and an OK result from the detail screen all lead to loadAlbumList, which posts
 * one request built from uid, tabType, page and pageLimit. The shared flags loading and refreshing
 * and the counter requestSeq decide which responses are applied and whether the header or footer
 * animation is stopped. albumList backs the adapter; a refresh rebuilds it and a load-more appends
 * to it.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFragment extends BaseFragment implements XListView.IXListViewListener {
    Unbinder binding;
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
    @BindView(R.id.album_list_view)
    XListView albumListView;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.created_txt)
    TextView createdTxt;
    @BindView(R.id.collection_txt)
    TextView collectionTxt;
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    private Activity activity;
    private boolean needsLoad = true;

    public AlbumFragment() {
        refreshing = false;
        loading = false;
        requestMethod = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife.bind fills the annotated fields and
        // returns the Unbinder kept in binding, which onDestroyView releases.
        View view = inflater.inflate(R.layout.fragment_album_list, null);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Backs the adapter. A successful refresh swaps in a new list, while a load-more appends to
     * the current one; refreshAdapter then hands the current instance to the adapter.
     */
    List<GetAlbumListResBean.DataBean> albumList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list's listeners are attached before the first load is started.
        initListView();

        // The arguments must be set and carry "UID" and "SELF"; if getArguments() returns null,
        // this line throws.
        uid = getArguments().getString("UID");
        self = getArguments().getBoolean("SELF");

        // self only changes the tab captions here. The request body carries uid whichever case
        // applies.
        if (self) {
            //UI 界面处理
            requestMethod = "getMyAlbumList";
            createdTxt.setText("我创建的");
            collectionTxt.setText("我收藏的");
        } else {
            //UI 界面处理
            requestMethod = "getOtherAlbumList";
            createdTxt.setText("TA创建的");
            collectionTxt.setText("TA收藏的");
        }

        loadAlbumList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (needsLoad) {
                needsLoad = false;
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initListView() {
        albumListView.setPullLoadEnable(true);
        albumListView.setPullRefreshEnable(true);
        albumListView.setXListViewListener(this);
        albumListView.setOnItemClickListener(AlbumFragmentClickListener.create(this));
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //列表带有刷新头部，位置需减一
        int index = position - 1;
        // Only the user's own created albums open the editable detail screen, which gets the
        // album's fields. Every other case, including the user's own collected albums, opens the
        // collection detail screen with just the numeric id.
        if (self && tabType == 1) {
            Intent intent = new Intent(getActivity(), CreatedAlbumDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("albumid", "" + albumList.get(index).getAlbumid());
            bundle.putString("albumname", "" + albumList.get(index).getAlbumname());
            bundle.putInt("onlyme", albumList.get(index).getOnlyme());
            bundle.putString("coverimg", albumList.get(index).getAlbumimage());
            bundle.putString("description", albumList.get(index).getDescription());
            bundle.putBoolean("SELF", self);
            intent.putExtras(bundle);
            // Request code 0 is matched in onActivityResult, which refreshes the list when this
            // screen returns RESULT_OK.
            startActivityForResult(intent, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("albumid", albumList.get(index).getAlbumid());
            ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.created_txt, R.id.collection_txt, R.id.reload_btn})
    public void onViewClicked(View view) {
        // A tab click sets tabType, then clears any pending request so that the onRefresh inside
        // updateTabStyle is not skipped. Reload keeps the current tab and only restyles and
        // reloads.
        switch (view.getId()) {
            case R.id.created_txt:
                tabType = 1;
                cancelPendingLoad();
                updateTabStyle();
                break;
            case R.id.collection_txt:
                tabType = 2;
                cancelPendingLoad();
                updateTabStyle();
                break;
            case R.id.reload_btn:
                updateTabStyle();
                break;
        }
    }

    private CommonAdapter2 adapter;

    /**
     * The adapter is created on the first page that has rows. Later calls pass the current
     * albumList to setData, so a refresh's replacement list is picked up.
     */
    private void refreshAdapter() {
        if (null == adapter) {
            adapter = new CommonAdapter2<GetAlbumListResBean.DataBean>(activity, albumList, R.layout.item_list_album) {
                @Override
                public void convert(int position, ViewHolder2 holder, GetAlbumListResBean.DataBean dataBean) {
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.collection_cover_img),
                            "" + dataBean.getAlbumimage(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);

                    holder.setText2(R.id.collection_name, "" + dataBean.getAlbumname());
                    holder.setText2(R.id.video_count_txt, "视频 " + dataBean.getMediacount());
                    holder.setText2(R.id.play_count_txt, "播放 " + dataBean.getPlaycount());
                    // The private marker is shown only when onlyme is 1.
                    holder.setVisible(R.id.is_private_img, dataBean.getOnlyme() == 1);
                }
            };
            albumListView.setAdapter(adapter);
        } else {
            adapter.setData(albumList);
        }
    }

    /**
     * page is 1-based. pageLimit is both the requested page size and the threshold used to detect
     * the last page.
     */
    private int page = 1;
    private final int pageLimit = 20;
    private boolean refreshing;
    private boolean loading;
    /**
     * Incremented once per request. Only the response whose captured value still equals it is
     * applied.
     */
    private int requestSeq;
    private String uid;
    boolean self;
    int tabType = 1;
    private String requestMethod = "";

    @Override
    public void onRefresh() {
        // A refresh is ignored while any request is pending; a tab switch clears the pending
        // request first so the new tab is loaded.
        if (loading) {
            return;
        }
        // Resetting page to 1 and setting refreshing makes a successful response replace the list
        // instead of appending to it.
        page = 1;
        refreshing = true;
        loadAlbumList();
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        refreshing = false;
        // page is advanced before the request and rolled back on error, so a failed load-more
        // retries that page on the next try.
        page++;
        loadAlbumList();
    }

    /**
     * 获取专辑列表
     */
    private void loadAlbumList() {
        // loading is set before anything else, so a refresh or load-more started while this
        // request is pending returns early. The captured seq identifies this request in its
        // callbacks.
        loading = true;
        final int seq = ++requestSeq;

        JSONObject json = new JSONObject();
        // If building the body fails, the error page is shown and loading is cleared without
        // sending anything.
        try {
            json.put("uid", uid);
            json.put("type", tabType);
            json.put("page", page);
            json.put("limit", pageLimit);
        } catch (JSONException e) {
            showError("请求参数异常");
            loading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "getUserAlbumList", "getUserAlbumList", json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Responses from an older request, or ones arriving after the views were unbound,
                // are ignored.
                if (dropResponse(seq)) {
                    return;
                }
                GetAlbumListResBean albumListRes = JSON.parseObject(responseBean.getData().getBusinessdata(),
                        GetAlbumListResBean.class);
                if (null != albumListRes) {
                    List<GetAlbumListResBean.DataBean> data = albumListRes.getData();
                    // A refresh stops the header and starts a fresh list. A load-more stops the
                    // footer and keeps the existing rows.
                    if (refreshing) {
                        albumListView.stopRefresh();
                        albumList = new ArrayList<>();
                    } else {
                        albumListView.stopLoadMore();
                    }
                    if (null != data && data.size() > 0) {
                        // Example: a page of 20 rows keeps load-more enabled, while a page of 13
                        // rows is taken as the last page and disables it.
                        if (data.size() < pageLimit) {
                            albumListView.setPullLoadEnable(false);
                        } else {
                            albumListView.setPullLoadEnable(true);
                        }

                        albumList.addAll(data);

                        showAlbumList();
                        refreshAdapter();
                    } else {
                        // An empty first page shows the no-data page. An empty later page disables
                        // load-more and shows a toast instead.
                        if (page == 1) {
                            showNoData();
                        } else {
                            albumListView.setPullLoadEnable(false);
                            showToast("无更多数据");
                        }
                    }
                }
                loading = false;
            }

            @Override
            public void onRequestError(int state, String msg) {
                if (dropResponse(seq)) {
                    return;
                }
                // The first page shows the error page with the server message. A later page rolls
                // back, e.g. page 3 becomes 2, and only a toast is shown, so the rows already
                // loaded stay visible.
                stopListLoading();
                if (page == 1) {
                    showError("" + msg);
                } else {
                    page--;
                    showToast("" + msg);
                }

                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (dropResponse(seq)) {
                    return;
                }
                stopListLoading();
                if (page == 1) {
                    // Passing "" keeps whatever error text the layout already shows.
                    showError("");
                } else {
                    page--;
                    showToast("获取数据失败");
                }
                loading = false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A network callback that arrives after this is dropped.
        binding.unbind();
    }

    /**
     * Returns true when a newer request has started, e.g. seq 4 against requestSeq 5; loading is
     * left alone because it belongs to the newer request. It also returns true when albumListView
     * is null after unbinding; in that case loading is cleared, because no other request will
     * clear it.
     */
    private boolean dropResponse(int seq) {
        if (seq != requestSeq) {
            return true;
        }
        if (null == albumListView) {
            loading = false;
            return true;
        }
        return false;
    }

    /**
     * Chooses between header and footer from the refreshing flag set by the last onRefresh or
     * onLoadMore.
     */
    private void stopListLoading() {
        if (refreshing) {
            albumListView.stopRefresh();
        } else {
            albumListView.stopLoadMore();
        }
    }

    /**
     * Only a pending load-more footer is stopped here. A pending refresh leaves refreshing true,
     * so the refresh that follows stops its header. Clearing loading lets that refresh run, and
     * the old response is then dropped because its seq is stale.
     */
    private void cancelPendingLoad() {
        if (loading && !refreshing) {
            albumListView.stopLoadMore();
        }
        loading = false;
    }

    private void showAlbumList() {
        albumListView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * The default page holds both the no-data and the error layouts; each show method picks which
     * of them is visible.
     */
    protected void showNoData() {
        defaultPage.setVisibility(View.VISIBLE);
        albumListView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showError(String msg) {
        defaultPage.setVisibility(View.VISIBLE);
        albumListView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty message leaves the previous error text in place.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText("" + msg);
        }
    }

    /**
     * A tabType other than 1 or 2 leaves both styles unchanged. Every path ends with onRefresh,
     * which loads page 1 of the selected tab.
     */
    public void updateTabStyle() {
        //tabType  1  我创建的
        //tabType  2  我收藏的
        switch (tabType) {
            case 1://我创建的
                createdTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_mine_works_tag_selected));
                createdTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_light));
                collectionTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                collectionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                break;
            case 2://我收藏的
                createdTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                createdTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                collectionTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_mine_works_tag_selected));
                collectionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_light));
                break;
        }
        onRefresh();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        onRefresh();
    }
}
