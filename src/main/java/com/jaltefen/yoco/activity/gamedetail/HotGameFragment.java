/*
 * Shows a two-column grid of game videos fetched page by page with the getGameVideoList request,
 * with pull-to-refresh and load-more driven by XRecyclerView callbacks. The first load waits until
 * the fragment is both visible and attached. After that, onRefresh resets page and the list,
 * onLoadMore reuses the current page, and both go through loadVideoList. Its success callback
 * records markTime, appends results to videoList, advances page when a full page arrives, and
 * creates or updates the adapter; failure paths choose between a full-screen error page and a
 * toast depending on whether page is still 1. Tapping an item opens the video detail screen with
 * the list and the paging state.
 */
package com.jaltefen.yoco.activity.gamedetail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 最热 */
public class HotGameFragment extends BaseFragment implements XRecyclerView.LoadingListener{




    private Activity activity;
    /**
     * True until the first load starts; setUserVisibleHint clears it so the deferred initial load
     * runs only once.
     */
    private boolean pendingFirstLoad = true;

    /**
     * -1 means not yet read from the host activity; getGameId fills it on first use.
     */
    private int gameId = -1;

    private int type = 1;

    /**
     * 1-based page to request next. It advances only after a full page comes back, so a short page
     * leaves it pointing at the same page.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Set by onRefresh and cleared by onLoadMore; every request callback reads it to decide
     * whether to end the refresh indicator or the load-more indicator.
     */
    private boolean refreshing = false;



    @BindView(R.id.game_video_list_recycler_view)
    XRecyclerView gameVideoListRecyclerView;
    /**
     * Backing list for the adapter; replies are appended to it, and onRefresh swaps in a new empty
     * list that setupAdapter later hands to the adapter.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();
    private CommonAdapter adapter;
    private int tagId;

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
     * Marktime from the latest reply that carried an extramessage, passed on to the detail screen
     * together with the paging state.
     */
    private long markTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_game, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        binder = ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        gameVideoListRecyclerView.setLayoutManager(gridLayoutManager);
        gameVideoListRecyclerView.setLoadingListener(this);
        gameVideoListRecyclerView.setPullRefreshEnabled(true);
        // Load-more starts off and is switched on only after a reply returns a full page.
        gameVideoListRecyclerView.setLoadingMoreEnabled(false);
        // The pager may mark this page visible before it is attached; the first load then
        // happens here.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used for the adapter, image loading and requests; setUserVisibleHint also checks it so
        // no load starts before attach.
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load is deferred until the page is visible and attached, and pendingFirstLoad
        // makes it happen once. Later reloads come only from refresh or load-more.
        if (isVisibleToUser && pendingFirstLoad && activity != null) {
            pendingFirstLoad = false;
            loadVideoList();

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Refresh restarts from page 1 with a new list, so earlier items are not kept when the
        // reply is appended.
        page = 1;
        videoList = new ArrayList<>();

        loadVideoList();

    }

    @Override
    public void onLoadMore() {
        // Requests the page already advanced by the previous full reply.
        refreshing = false;

        loadVideoList();

    }

    public void setTagId(int tagId){
        this.tagId = tagId;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int getGameId() {
        // Cached after the first call; the host must be a GameDetailActivity or the cast throws
        // ClassCastException.
        if (-1 == gameId) {
            gameId = ((GameDetailActivity) getActivity()).getGameId();
        }

        return gameId;
    }






    Unbinder binder ;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding list requests by the same name that loadVideoList posts with, before
        // unbind clears the bound views.
        RequestManager.getInstance().cancelRequests("getGameVideoList");
        binder.unbind();
    }

    /**
     * Builds the adapter once over videoList and attaches it to the grid; later calls pass the
     * current videoList to setData, which picks up the new list that onRefresh creates.
     */
    private void setupAdapter(){
        if (adapter == null){
            adapter = new CommonAdapter<VideoInfoBean>(activity, R.layout.item_recycler_game_video_detail, videoList){
                @Override
                protected void convert(final ViewHolder holder, VideoInfoBean itemData, final int position) {
                    // The bitmap arrives asynchronously into the holder passed to convert; the top
                    // and bottom shadow overlays become visible only once a bitmap is set.
                    ImageLoader2.getInstance().loadBitmap(activity, itemData.getVimg(), new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            ImageView imageView = (ImageView)holder.getView(R.id.video_img);
                            imageView.setImageBitmap(bitmap);
                            holder.getView(R.id.shadow_top_layout).setVisibility(View.VISIBLE);
                            holder.getView(R.id.shadow_buttom_layout).setVisibility(View.VISIBLE);
                        }
                    });

                    // The ""+ prefix turns each value into a String, so a null title is shown as
                    // the text null.
                    holder.setText(R.id.play_num_txt,""+ScreenUtils.formatCount(itemData.getPlaycount()));
                    holder.setText(R.id.duration_txt,""+ScreenUtils.formatDuration((long) itemData.getVlength()));
                    holder.setText(R.id.video_name_txt,""+itemData.getVtitle());

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            VideoDetailBean videoDetailBean = new VideoDetailBean();
                            videoDetailBean.setVtype(0);
                            videoDetailBean.setLoadMore(true);
                            videoDetailBean.setLimit(pageSize);
                            // page, markTime and videoList are read when the item is tapped, so
                            // they reflect the latest completed load rather than the state when
                            // the row was bound.
                            videoDetailBean.setPage(page);
                            videoDetailBean.setMarktime(markTime);
                            videoDetailBean.setParams(""+getGameId());
                            videoDetailBean.setParams1(""+type);
                            videoDetailBean.setParams2(""+tagId);
                            // convert gets the index into videoList: XRecyclerView hands the
                            // wrapped adapter positions without its refresh header.
                            videoDetailBean.setPosition(position);
                            videoDetailBean.setVideoList(videoList);

                            bundle.putSerializable("VideoDetailActivity",videoDetailBean);
                            ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class,bundle);
                        }
                    });
                }

            };

            gameVideoListRecyclerView.setAdapter(adapter);
        }else {
            adapter.setData(videoList);

        }

    }

    /**
     * 游戏视频列表查询
     */
    private void loadVideoList(){
        // Builds the request body from the filter fields and the current page, for example type 1,
        // page 2, limit 20.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("gameid",getGameId());
            jsonObject.put("tagid",tagId);
            jsonObject.put("page",page);
            jsonObject.put("limit",pageSize);


        }catch (JSONException e){
            // A failed put is only logged; the request is still sent with the fields added so far.
            e.printStackTrace();
        }
        RequestManager.getInstance().post(
                activity, "getGameVideoList",
                "getGameVideoList", jsonObject,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        // markTime changes only when the reply carries an extramessage; otherwise
                        // the previous value stays.
                        if (null != responseBean && null != responseBean.getData() && null != responseBean.getData().getExtramessage()){
                            markTime = responseBean.getData().getExtramessage().getMarktime();
                        }

                        // A null responseBean or getData() is treated as an empty reply.
                        List<VideoInfoBean> list = (null != responseBean && null != responseBean.getData())
                                ? JSON.parseArray(responseBean.getData().getBusinessdata(),VideoInfoBean.class) : null;

                        if (null != list && list.size() > 0){

                            // With pageSize 20, a reply of 20 items on page 1 enables load-more
                            // and sets page to 2; a reply of 13 items disables load-more and
                            // leaves page at 1.
                            if (list.size() < pageSize){
                                gameVideoListRecyclerView.setLoadingMoreEnabled(false);
                            }else {
                                gameVideoListRecyclerView.setLoadingMoreEnabled(true);
                                page++;
                            }

                            showContent();
                            // showContent runs first so the grid is visible, then the new items
                            // are appended and the adapter is created or given the list.
                            videoList.addAll(list);
                            setupAdapter();

                        }else {
                            // An empty first page shows the no-data screen; an empty later page
                            // keeps the loaded grid and only shows a toast.
                            if (page == 1){
                                showNoData();
                            }else{
                                showToast("无更多数据");
                            }

                        }

                        // The indicator this load started is ended on every outcome, including the
                        // empty case.
                        if (refreshing) {
                            gameVideoListRecyclerView.refreshComplete();
                        } else {
                            gameVideoListRecyclerView.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onRequestError(int statusCode, String errorMsg) {


                        // page is still 1 when no full page has loaded yet, so the error replaces
                        // the grid; later errors leave the loaded items visible.
                        if (page == 1){
                            showLoadError(""+errorMsg);
                        }else{
                            showToast(""+errorMsg);
                        }

                        if (refreshing) {
                            gameVideoListRecyclerView.refreshComplete();
                        } else {
                            gameVideoListRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onRequestFailed() {

                        if (page == 1){
                            // An empty message leaves the error text as it was, because
                            // showLoadError sets only non-empty text.
                            showLoadError("");
                        }else{
                            showToast("数据加载失败，请重试");
                        }

                        if (refreshing) {
                            gameVideoListRecyclerView.refreshComplete();
                        } else {
                            gameVideoListRecyclerView.loadMoreComplete();
                        }
                    }
                });

    }

    /**
     * Shows the grid and hides the placeholder page, the spinner and the error layout.
     */
    private void showContent(){
        gameVideoListRecyclerView.setVisibility(View.VISIBLE);

        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the grid with the placeholder page and shows its no-data layout, hiding the spinner
     * and the error layout.
     */
    protected void showNoData(){
        defaultPage.setVisibility(View.VISIBLE);

        gameVideoListRecyclerView.setVisibility(View.GONE);

        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);

        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadError(String message){
        defaultPage.setVisibility(View.VISIBLE);

        gameVideoListRecyclerView.setVisibility(View.GONE);

        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(message)){
            loaderrorMsgTxt.setText(""+message);
        }
    }

}
