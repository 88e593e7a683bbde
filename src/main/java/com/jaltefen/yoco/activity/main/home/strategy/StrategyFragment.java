/*
 * Shows one game's strategy content as a paged, pull-to-refresh list of videos and posts under a
 * header of tag chips that open a detail screen. onAttach reads the game id, title and tags from
 * the arguments, and loads start on first visibility, on pull, on load-more or on the reload
 * button. loadData posts the page and limit, and its callback appends results to videos, hands
 * them to the HomeVideoPlayHelper and switches between the content, empty and error panels. The
 * page counter and loadingMore flag are shared state: refreshData resets both, and each non-empty
 * success advances the page.
 */
package com.jaltefen.yoco.activity.main.home.strategy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.home.HomeVideoPlayHelper;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页文章页面查看
 */
public class StrategyFragment extends BaseFragment implements PrimaryItemListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreateView. They point into the list and
     * the progress, empty and error panels that the show methods toggle.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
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
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private HomeVideoPlayHelper listController;

    /**
     * Items requested per call, sent to the server as "limit".
     */
    private int pageSize = 12;
    /**
     * Next page to request, counted from 1. refreshData resets it to 1, so inside the callbacks
     * page == 1 means the first load of a refresh.
     */
    private int page = 1;

    Unbinder unbinder;
    /**
     * Set in onAttach. setUserVisibleHint treats a non-null value as a sign that the arguments
     * have been read.
     */
    Context context;

    /**
     * Inflated in onCreateView but attached to the list only in initView.
     */
    private View headerView;
    private HeaderViewHolder headerViewHolder;

    /**
     * Holder for the list header. ButterKnife binds its tagLayout through
     * StrategyFragment$HeaderViewHolder_ViewBinding.
     */
    class HeaderViewHolder {
        @BindView(R.id.tag_layout)
        TagFlowLayout tagLayout;


        HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);

            // Both the tag layout and the header start visible; bindTags hides the tag layout
            // again when there are no tags.
            tagLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
        }


        /**
         * A null or empty list hides the tag layout and returns without setting an adapter.
         * Otherwise a new adapter turns each tag into a clickable chip.
         */
        private void bindTags(List<GetGameTabResBean.TagdataBean> tagList) {

            if (tagList != null && tagList.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
                return;
            }

            tagLayout.setAdapter(new TagAdapter<GetGameTabResBean.TagdataBean>(tagList) {

                @Override
                public View getView(FlowLayout parent, int position, final GetGameTabResBean.TagdataBean bean) {
                    // Uses the context field, which onAttach sets before the view and header
                    // exist.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_tag_layout_hot_search, parent, false);
                    TextView tagTxt = itemView.findViewById(R.id.tag_txt);
                    tagTxt.setText(bean.getName() + "");
                    tagTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(context, "event_strategy_click_tab_tag");
                            Bundle bundle = new Bundle();
                            // Passes the tapped tag and the fragment's current game id under
                            // "data" and "gameid" to StrategyDetailActivity.
                            bundle.putSerializable("data", bean);
                            bundle.putInt("gameid", gameId);
                            ActivityNavigator.getInstance().startActivity(context, StrategyDetailActivity.class, bundle);
                        }
                    });
                    return itemView;
                }
            });
        }

    }

    private String title;
    /**
     * Game whose content is listed. It is read from the "gameId" argument with a default of 0 and
     * sent as "gameid" in every list request.
     */
    int gameId;
    /**
     * Taken from the serializable "tags" argument and may be null, which bindTags treats as no
     * tags.
     */
    private List<GetGameTabResBean.TagdataBean> tags;


    public StrategyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Passing container with attachToRoot false gives the header layout params without adding
        // it anywhere; initView adds it as the list header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_list_header, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page is shown after attach and nothing is loaded yet, so returning
        // to a filled page does not fetch again.
        if (isVisibleToUser && context != null) {
            if (videos.size() <= 0) {
                refreshData();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Requires arguments; a fragment created without them fails here.
        gameId = getArguments().getInt("gameId", 0);
        title = getArguments().getString("title", "");
        tags = (List<GetGameTabResBean.TagdataBean>) getArguments().getSerializable("tags");

        // setUserVisibleHint skips loading while context is still null, so a page that is already
        // visible at attach time starts its load here.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    private void initView() {

        // Must run after the fragment's views are bound in onCreateView, because it needs
        // recyclerView; the holder then binds the header's own views.
        headerViewHolder = new HeaderViewHolder(headerView);
        recyclerView.addHeaderView(headerView);
        headerViewHolder.bindTags(tags);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through refreshData, which restarts from page 1.
                refreshData();
                EventTracker.onEvent(getContext(), "event_home_uprefresh");
            }

            @Override
            public void onLoadMore() {
                // Marks the request as an append so the callback ends the load-more indicator. The
                // page is not reset, so the next page is fetched.
                loadingMore = true;
                loadData();
                EventTracker.onEvent(getContext(), "event_home_downloading");
            }
        });

        // The host activity must be a StrategyActivity, because canAutoPlay casts
        // getActivity() to it.
        listController = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
                StrategyFragment.this.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public boolean canAutoPlay() {
                return ((StrategyActivity) getActivity()).isForeground();
            }

            // The helper calls back here when playback stops or a post is read, and each call is
            // forwarded to the matching statistics report.
            public void onVideoStop(ViewHolderVideo holderVideo) {
                LogUtils.debug("Statistics onVideoStop");
                reportVideoStop(holderVideo);
            }

            public void onPostRead(ViewHolderPost holderPost) {
                LogUtils.debug("Statistics onPostRead");
                reportPostRead(holderPost);
            }
        }, -1);
    }


    /**
     * True while the current request is a load-more. onLoadMore sets it and refreshData clears it.
     */
    private boolean loadingMore = false;
    /**
     * Items from all pages loaded so far. The whole list is passed to the helper after each
     * successful load.
     */
    private List<VideoInfoBean> videos = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the helper can handle activities it launched through the launcher's
        // startActivityForResult.
        listController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isReady() {
        return true;
    }


    private void reportVideoStop(ViewHolderVideo holderVideo) {
        if (getActivity() != null) {
            long duration = holderVideo.mediaController.getDuration();
            long currentPosition = holderVideo.mediaController.getCurrentPosition();
            VideoInfoBean videoInfo = holderVideo.videoInfo;
            // Reports only a positive position within a positive duration. For example, 45000 of
            // 50000 ms gives p = 0.9 and fires the 90% event, and 30000 of 50000 ms gives 0.6 and
            // fires the 50% event. Below 0.5 no event fires, but the statistics post is still
            // sent.
            if (duration > 0 && currentPosition > 0 && currentPosition <= duration) {
                Float p = (currentPosition * (1.0f)) / duration;
                if (p >= 0.9f) {
                    EventTracker.onEvent(context, "event_home_look_videocontent_90%");
                } else if (p >= 0.5f) {
                    EventTracker.onEvent(context, "event_home_look_videocontent_50%");
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("vid", "" + videoInfo.getVid());
                    jsonObject.put("city", PreferencesHelper.getUserPreferences(MyApplication.getInstance()).getString("user_city", ""));
                    jsonObject.put("gameid", "" + videoInfo.getGameid());
                    // Milliseconds become whole seconds by integer division, so 45500 ms is sent
                    // as "45".
                    jsonObject.put("ptime", "" + (currentPosition / 1000));
                    jsonObject.put("ttime", "" + (duration / 1000));
                    // Sends the numeric Configuration orientation value as text.
                    jsonObject.put("screen", "" + getActivity().getResources().getConfiguration().orientation);
                    jsonObject.put("tag", "" + videoInfo.getVtag());
                    jsonObject.put("vtitle", "" + videoInfo.getVtitle());
                    // Concatenation always yields a string, even from a null uid, so this check
                    // drops the field only when the result is empty.
                    String uid = videoInfo.getUid() + "";
                    if (!TextUtils.isEmpty(uid)) {
                        jsonObject.put("uid", "" + uid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent only inside the range check, so a stop at position 0 posts nothing.
                RequestManager.getInstance().postSilently(getContext(), "videoPlayStatistics", jsonObject);
            }
        }
    }

    /**
     * Reports a read post to the same endpoint with the same fields as a video stop, with play and
     * total times fixed at "0".
     */
    private void reportPostRead(ViewHolderPost holderPost) {
        VideoInfoBean videoInfo = holderPost.bean;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", "" + videoInfo.getVid());
            jsonObject.put("city", PreferencesHelper.getUserPreferences(getContext()).getString("user_city", ""));
            jsonObject.put("gameid", "" + videoInfo.getGameid());
            jsonObject.put("ptime", "0");
            jsonObject.put("ttime", "0");
            jsonObject.put("screen", "" + getActivity().getResources().getConfiguration().orientation);
            jsonObject.put("tag", "" + videoInfo.getVtag());
            jsonObject.put("vtitle", "" + videoInfo.getVtitle());
            String uid = videoInfo.getUid() + "";
            if (!TextUtils.isEmpty(uid)) {
                jsonObject.put("uid", "" + uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postSilently(getContext(), "videoPlayStatistics", jsonObject);
    }

    /**
     * 获取推荐视频列表
     */
    private void loadData() {

        // All values are sent as strings; "gameglid" is always "0" from this screen.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameid", "" + gameId);
            jsonObject.put("page", "" + page);
            jsonObject.put("limit", "" + pageSize);
            jsonObject.put("gameglid", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(context, "getHomeList", "getHomeList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                List<VideoInfoBean> list = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);

                // Ends whichever indicator matches the kind of request before the data is
                // examined.
                if (loadingMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }

                if (list != null && list.size() > 0) {
                    // The first page of a refresh replaces the old items; later pages are
                    // appended.
                    if (page == 1) {
                        if (videos != null && videos.size() > 0) {
                            videos.clear();
                        }
                    }
                    showContent();
                    // The page advances only on a non-empty result, so after an empty later page
                    // the next load-more requests the same page again.
                    page++;
                    videos.addAll(list);
                    listController.setVideos(videos);
                } else {
                    // An empty first page shows the empty panel. An empty later page leaves the
                    // loaded list unchanged.
                    if (page == 1) {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onRequestError(int code, String message) {
                if (loadingMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
                // A first-page error replaces the list with the error panel and message; a
                // later-page error keeps the list and shows a toast.
                if (page == 1) {
                    showError("" + message);
                } else {
                    showToast("" + message);
                }
            }

            @Override
            public void onRequestFailed() {
                if (loadingMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }

                if (page == 1) {
                    // The empty message keeps whatever text the error panel already shows, because
                    // showError sets the text only when it is non-empty.
                    showError("");
                } else {
                    showToast("获取数据失败");
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onLoad() {
        // Each player hook checks for null because listController exists only after initView has
        // run.
        if (listController != null) {
            listController.pause();
        }
    }

    @Override
    public void onRelease() {
        if (listController != null) {
            listController.resume();
        }
    }

    @Override
    public void onDeselected() {
        if (listController != null) {
            listController.pause();
        }
    }

    @Override
    public void onSelected() {
        if (listController != null) {
            listController.resume();
        }
    }

    @Override
    public void onPageDestroy() {
        // Releases the player helper when the hosting page is destroyed.
        if (listController != null) {
            listController.release();
        }
    }


    /**
     * Shows the list and hides the default page with its progress and error panels.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the default page with only the no-data panel.
     */
    protected void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showError(String msg) {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty message leaves the error text unchanged.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText("" + msg);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listController != null) {
            listController.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Called on first visibility, pull-to-refresh and the reload button. It resets paging to the
     * first page and releases the player helper before requesting.
     */
    public void refreshData() {
        page = 1;
        loadingMore = false;
        if (listController != null) {
            listController.release();
        }
        loadData();
    }


    /**
     * Wired by StrategyFragment_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        refreshData();
    }
}
