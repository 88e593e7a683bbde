/*
 * Shows one user's albums in a two-column grid, paging through them with the "getUserAlbumList"
 * request and switching between two album types with the two top buttons. The first load runs once
 * the fragment is visible, has a view and holds no albums, from whichever of onViewCreated or
 * setUserVisibleHint comes last. Callers set page and refreshing, then loadAlbums sends them; its
 * callbacks read those same fields to choose between replacing and appending, and between the
 * list, no-data and error panels. Tapping an album opens one of two detail screens, chosen by
 * albumType and ownership.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.jaltefen.yoco.activity.main.mine.myalbum.CollectionAlbumDetailActivity;
import com.jaltefen.yoco.activity.main.mine.myalbum.CreatedAlbumDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getalbumlist.GetAlbumListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAlbumFragment extends BaseFragment {


    @BindView(R.id.creat_btn)
    TextView creatBtn;
    @BindView(R.id.collection_btn)
    TextView collectionBtn;
    @BindView(R.id.album_recycler_view)
    XRecyclerView albumRecyclerView;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private MineAlbumAdapter adapter;
    private String uid;
    private String type;
    /**
     * Decides whether a tap in the created tab opens CreatedAlbumDetailActivity or the collection
     * detail screen.
     */
    private boolean isSelf;
    /**
     * Set at the start of loadAlbums and cleared by every callback path; the scroll listener
     * starts no request while it is true.
     */
    private boolean loading = false;
    /**
     * 1-based page sent with each request; reset to 1 by the buttons and by onRefresh, incremented
     * by onLoadMore.
     */
    private int page = 1;
    /**
     * A returned page shorter than this marks the end of the list.
     */
    private final int pageSize = 20;
    /**
     * Tells the success callback whether to replace the list and end a pull refresh, or to append
     * and end a load-more.
     */
    private boolean refreshing = false;
    /**
     * Sent as the request "type": 1 is the default and is set by the creat_btn click, 2 by
     * collection_btn.
     */
    private int albumType = 1;
    /**
     * Shared with the adapter by reference; a refresh swaps in a new list, which refreshAdapter
     * then hands to the adapter.
     */
    private List<GetAlbumListResBean.DataBean> albums = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the XML root are ignored.
        View view = inflater.inflate(R.layout.fragment_mine_album, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null; a missing key yields an empty string.
        uid = getArguments().getString("uid", "");
        type = getArguments().getString("type", "");
        // This local shadows the field: it holds the stored logged-in uid, while this.uid comes
        // from the arguments.
        String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
        // the shown albums belong to the logged-in user
        isSelf = !TextUtils.isEmpty(uid) && uid.equals(this.uid + "");
        setupRecyclerView();
        // Covers a page that became visible before its view existed, when setUserVisibleHint
        // skipped loading because getView() was still null.
        if (getUserVisibleHint() && albums.size() <= 0) {
            loadAlbums();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check stops a load before views are bound; the empty check avoids
        // reloading each time the page is shown again.
        if (isVisibleToUser&&getView() != null&&albums.size() <= 0) {
            loadAlbums();
        }
    }

    @OnClick({R.id.creat_btn, R.id.collection_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creat_btn:
                // The new type starts again from page 1; unlike the scroll listener, this path
                // calls loadAlbums without checking loading.
                albumType = 1;
                page = 1;
                loadAlbums();
                break;
            case R.id.collection_btn:
                albumType = 2;
                page = 1;
                loadAlbums();

                break;
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        albumRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off and load-more is on, so paging is driven by onLoadMore.
        albumRecyclerView.setPullRefreshEnabled(false);
        albumRecyclerView.setLoadingMoreEnabled(true);

        albumRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

                // Ignores the gesture while a request runs, so page and refreshing are not changed
                // under it.
                if (loading) {
                    return;
                }
                page = 1;
                refreshing = true;
                loadAlbums();

            }

            @Override
            public void onLoadMore() {
                if (loading) {
                    return;
                }
                refreshing = false;
                // page advances before the request, so the callback sees the page it is handling.
                page++;
                loadAlbums();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView() returns null, so request callbacks that arrive later return early.
        unbinder.unbind();
    }

    /**
     * The first call creates and installs the adapter over albums; later calls pass albums again
     * because a refresh may have replaced the list object.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MineAlbumAdapter(getContext(), albums, new MineAlbumAdapter.AlbumClickListener() {
                @Override
                public void onAlbumClick(GetAlbumListResBean.DataBean data) {
                    // albumType is read at tap time, so it reflects the currently selected tab.
                    if (albumType == 1) {
                        if (isSelf) {
                            Intent intent = new Intent(getActivity(), CreatedAlbumDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("albumid", data.getAlbumid() + "");
                            bundle.putString("albumname", data.getAlbumname() + "");
                            bundle.putInt("onlyme", data.getOnlyme());
                            bundle.putString("coverimg", data.getAlbumimage());
                            bundle.putString("description", data.getDescription());
                            bundle.putBoolean("SELF", isSelf);
                            intent.putExtras(bundle);
                            // Request code 0 returns this screen's result to the fragment; albumid
                            // goes as a string here.
                            startActivityForResult(intent, 0);
                        } else {
                            Bundle bundle = new Bundle();
                            // This screen receives albumid as an int.
                            bundle.putInt("albumid", data.getAlbumid());
                            ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("albumid", data.getAlbumid());
                        ActivityNavigator.getInstance().startActivity(getActivity(), CollectionAlbumDetailActivity.class, bundle);
                    }
                }
            });
            albumRecyclerView.setAdapter(adapter);
        } else {
            adapter.setAlbums(albums);
        }

    }

    /**
     * Sends uid, albumType, page and pageSize; callers set page and refreshing before calling.
     */
    public void loadAlbums() {

        loading = true;
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("type", albumType);
            params.put("page", page);
            params.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
        }
        // The callbacks read page and refreshing as they are when the response arrives, not as
        // they were when it was sent.
        RequestManager.getInstance().post(getActivity(), "getUserAlbumList", "getUserAlbumList", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {

                // The callbacks touch bound views, so a response arriving after onDestroyView
                // is dropped.
                if (getView() == null) {
                    loading = false;
                    return;
                }
                // The businessdata string is parsed into the list bean; a null result shows the
                // no-data panel.
                GetAlbumListResBean listResBean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetAlbumListResBean.class);
                if (listResBean != null) {
                    // Both button labels show their totals after every successful response,
                    // whichever type was asked for.
                    creatBtn.setText("创建" + listResBean.getAlbumcreatecount());
                    collectionBtn.setText("收藏" + listResBean.getAlbumcollectcount());
                    List<GetAlbumListResBean.DataBean> data = listResBean.getData();
                    // A refresh ends the pull animation and starts a new list object; otherwise
                    // the load-more footer is reset.
                    if (refreshing) {
                        albumRecyclerView.refreshComplete();
                        albums = new ArrayList<>();
                    } else {
                        albumRecyclerView.loadMoreComplete();
                    }
                    if (data != null && data.size() > 0) {
                        // Example: with pageSize 20, a page of 13 items disables load-more and
                        // shows the no-more footer, while exactly 20 keeps it on.
                        if (data.size() < pageSize) {
                            albumRecyclerView.setLoadingMoreEnabled(false);
                            albumRecyclerView.setNoMore(true);
                        } else {
                            albumRecyclerView.setLoadingMoreEnabled(true);
                            albumRecyclerView.setNoMore(false);
                        }
                        // On page 1 without a refresh, old items are removed in place, so the
                        // adapter keeps the same list object.
                        if (page == 1 && albums.size() > 0) {
                            albums.clear();
                        }
                        albums.addAll(data);

                        showList();

                        refreshAdapter();
                        showList();
                    } else {
                        // An empty first page is a genuinely empty list; an empty later page
                        // ends load-more.
                        if (page == 1) {
                            showNoData();
                        } else {
                            albumRecyclerView.setLoadingMoreEnabled(false);
                            albumRecyclerView.setNoMore(true);
                        }
                    }

                } else {
                    showNoData();
                }
                loading = false;
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (getView() == null) {
                    loading = false;
                    return;
                }
                // A page 1 failure replaces the grid with the error panel; later pages keep the
                // loaded items and only stop the footer.
                if (page == 1) {
                    // A null msg arrives as the text "null", so the error text is always
                    // overwritten.
                    showErrorMessage("" + msg);
                } else {
                    // The hint call that follows casts the host to HomePageActivity, so this path
                    // needs that activity as the host.
                    albumRecyclerView.loadMoreComplete();
                    ((HomePageActivity) getActivity()).showHint("" + msg);
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (getView() == null) {
                    loading = false;
                    return;
                }
                if (page == 1) {
                    // Uses the same page 1 versus later page split as onRequestError, with a fixed
                    // hint text for later pages.
                    showLoadError();
                } else {
                    albumRecyclerView.loadMoreComplete();
                    ((HomePageActivity) getActivity()).showHint("获取数据失败,请重试");
                }
                loading = false;
            }
        });

    }

    /**
     * Each of these four methods sets all five containers, so the one called last decides what is
     * visible.
     */
    protected void showList() {
        nestedScrollView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.GONE);
        albumRecyclerView.setVisibility(View.VISIBLE);
    }

    protected void showLoadError() {
        nestedScrollView.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        albumRecyclerView.setVisibility(View.GONE);
    }

    /**
     * An empty msg keeps the text already in loaderrorMsgTxt.
     */
    protected void showErrorMessage(String msg) {
        nestedScrollView.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        albumRecyclerView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg);
        }
    }

    protected void showNoData() {
        nestedScrollView.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        albumRecyclerView.setVisibility(View.GONE);
    }
}
