/*
 * Shows a game's community posts in a RecyclerView, loading them from the "getGameDetailList"
 * request ten at a time. Arguments read in onAttach pick the game, the list kind and display
 * flags. refresh resets page to 1 and runs when the fragment becomes visible or when the reload
 * button is tapped. Scrolling to the end while the adapter's load state is LOADING_COMPLETE
 * fetches the next page. Each non-empty response is appended to videoList, which the adapter
 * shares, and advances page. An empty or failed response shows the no-data or error panel on the
 * first page, and ends loading or shows a toast on later pages. Item taps open user, video, post,
 * article, image or game screens.
 */
package com.jaltefen.yoco.activity.main.community.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.community.CommunityListFragment;
import com.jaltefen.yoco.activity.main.community.detail.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版块详情 全部
 */

public class CommunityDetailAllFragment extends BaseFragment
{
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder binding;
    /**
     * Null until onAttach, so setUserVisibleHint can use it to tell whether the arguments have
     * been read yet.
     */
    private Context context;
    /**
     * Next page number to request. refresh resets it to 1 and each non-empty response raises it by
     * one, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    /**
     * Page size; a response with fewer items than this marks the list as finished.
     */
    private final int limit = 10;

    private String gameId;
    /**
     * List kind from the arguments, default 1. A value of 3 sends type "1", a value of 2 sends
     * isbest "1", and any other value sends both as "0".
     */
    private int type;
    private MultiRecyclerAdapter adapter;
    /**
     * The same list object is handed to the adapter, so appending here and then calling
     * setupAdapter updates what is shown.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    //是否显示游戏名称
    private boolean isShowGameName;

    private int classType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the layout is not attached here and the fragment
        // machinery adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_community_detail_all, null);
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Views are unbound here; a request still in flight skips them when it returns.
        binding.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint 在onAttach之前执行，所以要用context控制
        if (isVisibleToUser && context != null)
        {
            refresh();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        // Arguments must have been set before attach; a missing key falls back to the default
        // given in each call.
        gameId = getArguments().getString("gameId", "");
        type = getArguments().getInt("type", 1);
        isShowGameName = getArguments().getBoolean("isShwoGameName", true);
        classType = getArguments().getInt("classType", 0);
        // When the fragment is already visible at attach time, the refresh in setUserVisibleHint
        // was skipped because context was still null, so the first load starts here.
        if (getUserVisibleHint())
        {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Checks only downward scrolls (dy > 0). Example: first visible position 5 plus 6 visible
        // children gives 11, which is at least 11 total items, so the next page is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0)
                {
                    //向下滚动
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // Only an idle adapter may start a load. Switching to LOADING before loadMore
                    // stops later scroll events from sending a second request for the same page.
                    if (adapter.getLoadState() == adapter.LOADING_COMPLETE)
                    {
                        //可见或超出
                        if ((pastVisibleItems + visibleItemCount) >= totalItemCount)
                        {
                            adapter.setLoadState(adapter.LOADING);
                            loadMore();
                        }
                    }
                }
            }
        });
        // Builds the adapter on first use; later calls set it on a recreated RecyclerView or only
        // refresh it.
        setupAdapter();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter()
    {
        // If no adapter exists, one is created and attached. If the view was recreated, the new
        // RecyclerView is given the existing adapter, so its items and page survive. Otherwise the
        // adapter is only told that its data changed.
        if (adapter == null)
        {
            adapter = new MultiRecyclerAdapter(context, videoList, isShowGameName, classType, new MultiRecyclerAdapter.ItemEventListener()
            {
                @Override
                public void onUserClick(VideoInfoBean item)
                {
                    //用户   跳转用户界面
                    Bundle bundle = new Bundle();
                    boolean isSelf;
                    //是否是当前用户
                    String userId = PreferencesHelper.getUserPreferences(context).getString("uid", "");
                    // isSelf is true only when the stored uid is non-empty and equals the item's
                    // uid as text; for example, a stored "42" and an item uid of 42 give true.
                    if (!TextUtils.isEmpty(userId) && userId.equals(item.getUid() + ""))
                    {
                        isSelf = true;
                    } else
                    {
                        isSelf = false;
                    }
                    bundle.putString("UID", item.getUid() + "");
                    bundle.putBoolean("SELF", isSelf);
                    ActivityNavigator.getInstance().startActivity(context, UserPageActivity.class, bundle);
                }

                @Override
                public void onVideoClick(boolean isShwoCommnet, boolean isCanToDetail, VideoInfoBean item)
                {
                    //视频列表
                    Bundle bundle = new Bundle();
                    // Describes a single-item load of the tapped video: page 1, limit 1, no
                    // load-more, the vid in params and an empty starting list.
                    VideoDetailBean bean = new VideoDetailBean();
                    bean.setLoadMore(false);
                    bean.setVtype(6);
                    bean.setLimit(1);
                    bean.setPage(1);
                    bean.setMarktime(0l);
                    bean.setParams(item.getVid() + "");
                    bean.setParams1("");
                    bean.setShwoComment(isShwoCommnet);
                    bean.setPosition(0);
                    bean.setVideoList(new ArrayList<VideoInfoBean>());
                    bundle.putSerializable("VideoDetailActivity", bean);
                    // isToDetail is put only when it is false; when it is true the key is left out
                    // of the bundle.
                    if (!isCanToDetail){
                        bundle.putBoolean("isToDetail", isCanToDetail);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);
                }

                @Override
                public void onShareClick(boolean isShwoCommnet, boolean isCanToDetail,VideoInfoBean item)
                {
                    //分享详情 帖子
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", item.getVid() + "");
                    bundle.putBoolean("isShowCommnet", isShwoCommnet);
                    if (!isCanToDetail){
                        bundle.putBoolean("isToDetail", isCanToDetail);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
                }

                @Override
                public void onItemClick(boolean isShwoCommnet, boolean isCanToDetail, VideoInfoBean videoInfoBean)
                {
                    //跳转到 文集详情
                    Bundle bundle = new Bundle();
                    bundle.putString("VID", videoInfoBean.getVid() + "");
                    bundle.putBoolean("isShowCommnet", isShwoCommnet);
                    if (!isCanToDetail){
                        bundle.putBoolean("isToDetail", isCanToDetail);
                    }
                    ActivityNavigator.getInstance().startActivity(getActivity(), ImageTextDetailActivity.class, bundle);
                }


                @Override
                public void onImagesClick(ArrayList<String> imagesList, int position, View view)
                {
                    //查看大图
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", imagesList);
                    intent.putExtra("index", position);
                    // The shared-element transition from the tapped view, under the name
                    // "SharedImage", is used only on API 22 (LOLLIPOP_MR1) and above; older
                    // versions start the image browser plainly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    {
                        //执行动画
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "SharedImage");
                        startActivity(intent, activityOptions.toBundle());
                    } else
                    {
                        startActivity(intent);
                    }
                }

                @Override
                public void onGameClick(VideoInfoBean videoInfoBean)
                {
                    // Opens another CommunityDetailActivity for the item's own game, passed under
                    // "game_id".
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", videoInfoBean.getGameid());
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                }
            });
            recyclerView.setAdapter(adapter);
        } else if (recyclerView != null && recyclerView.getAdapter() != adapter)
        {
            recyclerView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    public void loadMore()
    {
        requestList();
    }

    /**
     * Takes the sort rule from the hosting CommunityDetailActivity, otherwise from a parent
     * CommunityListFragment, and otherwise returns -1; requestList sends the result as text.
     */
    private int getSortRule()
    {
        if (getActivity() instanceof CommunityDetailActivity)
        {
            return ((CommunityDetailActivity) getActivity()).getSortType();
        }
        if (getParentFragment() instanceof CommunityListFragment)
        {
            return ((CommunityListFragment) getParentFragment()).getSortType();
        }
        return -1;
    }

    /**
     * 请求游戏详情列表
     */
    private void requestList()
    {
        //提交数据到服务器
        JSONObject keyValues = new JSONObject();
        // Every value is put as a string. A JSONException is only printed, and the request is
        // still sent with whatever keys were added before it.
        try
        {
            keyValues.put("type", type == 3 ? "1" : "0");
            keyValues.put("gameid", "" + gameId);
            keyValues.put("isbest", type == 2 ? "1" : "0");
            keyValues.put("sortrule", getSortRule() + "");
            keyValues.put("page", page + "");
            keyValues.put("limit", limit + "");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getGameDetailList", "getGameDetailList", keyValues, new RequestCallback()
        {
            @Override
            public void onRequestSuccess(ResponseBean responseBean)
            {
                // The business data is parsed as a list of VideoInfoBean; a null or empty result
                // means this page brought nothing.
                List<VideoInfoBean> list = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                if (list != null && list.size() > 0)
                {
                    // Loading returns to LOADING_COMPLETE so scrolling can load again, unless the
                    // page is short. For example, 7 items is fewer than 10, so the state becomes
                    // LOADING_END and no further pages are requested.
                    adapter.setLoadState(adapter.LOADING_COMPLETE);
                    if (adapter != null)
                    {
                        if (list.size() < limit)
                        {
                            adapter.setLoadState(adapter.LOADING_END);
                        }
                    }
                    // On the first page the old items are cleared before the new ones are
                    // appended, so a refresh replaces the list instead of duplicating it.
                    if (page == 1 && videoList != null && videoList.size() > 0)
                    {
                        videoList.clear();
                    }
                    showContent();
                    // page is raised only after a successful non-empty response, so errors and
                    // empty pages leave it unchanged.
                    page++;
                    videoList.addAll(list);
                    setupAdapter();
                } else
                {
                    // An empty first page shows the no-data panel, while videoList keeps its
                    // earlier items. An empty later page only stops further loading.
                    if (page == 1)
                    {
                        showNoData();
                    } else
                    {
                        adapter.setLoadState(adapter.LOADING_END);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String message)
            {
                // page was not raised, so resetting to LOADING_COMPLETE lets the next scroll to
                // the end retry the same page.
                adapter.setLoadState(adapter.LOADING_COMPLETE);
                if (page == 1)
                {
                    // A first-page error replaces the list with the error panel; on later pages
                    // the loaded list stays and only a toast appears.
                    showLoadError(message + "");
                } else
                {
                    showToast(message + "");
                }
            }

            @Override
            public void onRequestFailed()
            {
                adapter.setLoadState(adapter.LOADING_COMPLETE);
                if (page == 1)
                {
                    // Passing an empty message leaves the error text view showing whatever it
                    // already held.
                    showLoadError("");
                } else
                {
                    showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * show content
     */
    private void showContent()
    {
        // Returns without changes once the views are unbound, because the bound fields are null by
        // then; showNoData and showLoadError use the same guard.
        if (recyclerView == null)
        {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * 显示 无数据页面
     */
    protected void showNoData()
    {
        if (recyclerView == null)
        {
            return;
        }
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        // The no-data panel sits inside defaultPage, so both are made visible, while the loading
        // and error panels are hidden.
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误信息
     */
    private void showLoadError(String errorMsg)
    {
        if (recyclerView == null)
        {
            return;
        }
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty message keeps the error view's current text rather than clearing it.
        if (!TextUtils.isEmpty(errorMsg))
        {
            loaderrorMsgTxt.setText(errorMsg + "");
        }
    }

    protected void showToast(String msg)
    {
        // A null or empty message is normalized to "" before it reaches ToastManager.
        if (TextUtils.isEmpty(msg))
        {
            msg = "";
        }
        ToastManager.getInstance().show(context, msg);
    }

    /**
     * 刷新
     */
    public void refresh()
    {
        // Only page is reset here; old items stay in videoList until a non-empty first page clears
        // them.
        page = 1;
        requestList();
    }

    /**
     * 点击刷新
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked()
    {
        // The reload button on the error panel restarts loading from the first page.
        refresh();
    }
}
