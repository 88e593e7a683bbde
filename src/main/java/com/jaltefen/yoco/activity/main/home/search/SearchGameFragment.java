/*
 * Shows one tab of search results, either video-type items or users depending on searchType,
 * loaded page by page from the "search" endpoint, and drives inline video playback inside that
 * list. A keyword change from setUserVisibleHint or updateKeyword resets paging and calls
 * requestSearch. Its success callback parses the business data as beanClass, appends the items to
 * dataList and creates or refreshes the adapter. requestSeq lets only the newest request's success
 * response take effect. currentVideoHolder is the item whose video is playing. Scrolling, child
 * detach, tab selection, detail-page return and orientation changes play, pause, stop or move its
 * player view.
 */
package com.jaltefen.yoco.activity.main.home.search;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.jaltefen.yoco.activity.graphicdetail.GraphicDetailActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.home.HomePageFragment;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderGraphic;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
import com.jaltefen.yoco.activity.main.follow.search.SearchHistoryCache;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.item.ViewTypeProvider;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailHolder;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.BaseDataBean;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGameFragment<T extends ViewTypeProvider> extends BaseFragment implements PrimaryItemListener, HomePageFragment,
    XRecyclerView.LoadingListener {
  @BindView(R.id.search_game_recycler_view) XRecyclerView recyclerView;
  @BindView(R.id.default_page) RelativeLayout defaultPage;
  @BindView(R.id.noDataImg) ImageView noDataImg;
  @BindView(R.id.nodata_msg_txt) TextView nodataMsgTxt;
  @BindView(R.id.nodata_msg_layout) LinearLayout nodataMsgLayout;
  @BindView(R.id.loaderror_img) ImageView loaderrorImg;
  @BindView(R.id.reload_btn) TextView reloadBtn;
  @BindView(R.id.loaderror_msg_txt) TextView loaderrorMsgTxt;
  @BindView(R.id.loaderror_msg_layout) LinearLayout loaderrorMsgLayout;
  @BindView(R.id.progressbar_msg_txt) TextView progressbarMsgTxt;
  @BindView(R.id.progressbar_layout) LinearLayout progressbarLayout;
  Unbinder unbinder;
  private Activity activity;
  private SearchHistoryCache searchHistoryManager;//搜索历史的管理器
  private MultiRecyclerAdapter adapter;
  /**
   * Next page to request. It starts at 1 and is raised only after a non-empty page arrives.
   */
  private int page = 1;
  /**
   * Also the full-page threshold: a response with fewer than 20 items turns load-more off.
   */
  private final int pageSize = 20;
  /**
   * Increased for every request. Each callback compares its captured value with this field to
   * detect that a newer request has been sent.
   */
  private int requestSeq = 0;
  private int searchType = 1;//1-3:视频类结果；4:用户
  private int loadMode = 0;//0:首次加载（刷新）；1:下拉刷新（刷新）；2:上拉加载（加载）

  private List<ViewTypeProvider> dataList = new ArrayList<>();
  private String keyword = "";
  /**
   * Element type used to parse responses. It is set only by setSearchType and stays null until
   * then.
   */
  private Class<T> beanClass = null;

  /**
   * currentVideoHolder is the item treated as playing. pendingVideoHolder is the last item whose
   * video section was tapped to open the detail page.
   */
  private ViewHolderVideo currentVideoHolder, pendingVideoHolder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_game, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setLoadingListener(this);
    recyclerView.setPullRefreshEnabled(true);
    // Load-more starts off and is enabled only once a full page has arrived.
    recyclerView.setLoadingMoreEnabled(false);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Playback is re-chosen only when scrolling settles, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          playFirstVisibleVideo();
        }
      }
    });
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override public void onChildViewAttachedToWindow(View view) {

      }

      @Override public void onChildViewDetachedFromWindow(View view) {
        // Any child detaching triggers a re-check of whether the playing video is still fully on
        // screen.
        releaseVideoIfOffscreen();
      }
    });
  }

  @Override
  public void onSharedElementReturned() {
    // Runs on return from the detail page. The shared player layout is taken from
    // VideoDetailHolder and detached from its current parent before it is re-added to a list item.
    FrameLayout videoLayout = VideoDetailHolder.getInstance().getFrameLayout();
    ViewParent vp = videoLayout.getParent();
    if (vp != null && vp instanceof ViewGroup) {
      ((ViewGroup) vp).removeView(videoLayout);
    }

    // If the tapped item was already playing, the player goes back into its frame at index 0.
    // Otherwise it returns to the tapped item, whose playback is stopped, and the earlier current
    // item resumes.
    if (currentVideoHolder != null && currentVideoHolder.equals(pendingVideoHolder)) {
      currentVideoHolder.videoFrameLayout.addView(videoLayout, 0);
    } else {
      //将点击的View的播放器添加到目标视图中
      pendingVideoHolder.videoFrameLayout.addView(videoLayout);
      pendingVideoHolder.stop();
      currentVideoHolder.resume();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    if (isVisibleToUser) {
      // The cast requires the host to be SearchActivity.
      String keyword = ((SearchActivity) getActivity()).getKeyword();
      // Only a changed keyword reloads. Returning to the tab with the same keyword keeps the shown
      // results.
      if (!this.keyword.equals(keyword)) {
        loadMode = 0;
        this.keyword = keyword;
        page = 1;
        showLoading();
        requestSearch(keyword);
      }
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Types 1 to 3 parse as VideoInfoBean and type 4 as UserBean. Any other value leaves beanClass
   * unchanged but is still sent as the request type. This must run before a response arrives so
   * parsing has a class.
   */
  public void setSearchType(int type) {
    searchType = type;
    switch (searchType) {
      case 1:
        // The raw Class cast is needed because T cannot be checked at runtime.
        this.beanClass = (Class<T>) (Class) VideoInfoBean.class;
        break;
      case 2:
        this.beanClass = (Class<T>) (Class) VideoInfoBean.class;
        break;
      case 3:
        this.beanClass = (Class<T>) (Class) VideoInfoBean.class;
        break;
      case 4:
        this.beanClass = (Class<T>) (Class) UserBean.class;
        break;
      default:
        break;
    }
  }

  /**
   * This can run before onAttach or view creation. The activity is therefore kept from the
   * argument, and the loading page is shown only if views are bound. Any playing video is stopped
   * before the new search starts.
   */
  public void updateKeyword(Activity activity, String keyword) {
    if (this.activity == null) {
      this.activity = activity;
    }
    if (!this.keyword.equals(keyword)) {
      loadMode = 0;
      this.keyword = keyword;
      page = 1;
      if (defaultPage != null) showLoading();
      if (currentVideoHolder != null) {
        stopCurrentVideo();
        currentVideoHolder = null;
      }
      requestSearch(keyword);

      // Created lazily here because this path may run before the fragment has an activity of its
      // own.
      if (searchHistoryManager == null) {
        searchHistoryManager = new SearchHistoryCache(this.activity);
      }
      //保存搜索关键词
      searchHistoryManager.saveKeyword(keyword);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * The first non-empty response creates the adapter and attaches it to the list. Later responses
   * pass the same dataList instance back through setItems.
   */
  private void initAdapter() {
    if (adapter == null) {
      adapter = new MultiRecyclerAdapter(activity, dataList,
          new com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter.ItemEventListener() {
        // Handles three cases. If nothing is playing, the tapped item becomes current and plays.
        // If the tapped item is the current one, it keeps playing. If it is a different item, the
        // current video pauses and the tapped one plays without becoming current. In every case
        // the tapped holder's videoLayout is handed to VideoDetailHolder so the detail page can
        // take over that player.
        @Override public void onVideoSectionClicked(ViewHolderVideo holder, int position) {
          pendingVideoHolder = holder;
          if (currentVideoHolder == null) {
            currentVideoHolder = holder;
            playCurrentVideo();
            VideoDetailHolder.getInstance().setFrameLayout(currentVideoHolder.videoLayout);

          } else if (currentVideoHolder.equals(pendingVideoHolder)) {
            VideoDetailHolder.getInstance().setFrameLayout(currentVideoHolder.videoLayout);
          } else {
            pauseCurrentVideo();
            // play pending video
            playVideo(pendingVideoHolder);
            VideoDetailHolder.getInstance().setFrameLayout(pendingVideoHolder.videoLayout);
          }
          // open the video detail page with a shared-element transition
          Intent intent = new Intent(activity, VideoDetailActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("videoItem", holder.videoInfo);
          bundle.putBoolean("isAnim", true);
          // "scrollState" carries the adapter position passed in, while "index" carries the
          // holder's own position field.
          bundle.putInt("scrollState", position);
          bundle.putInt("index",
              holder.position);
          intent.putExtras(bundle);


          // The holder's video frame is the shared element, under the transition name "video".
          ActivityOptionsCompat options =
              ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(activity),
                  holder.videoFrameLayout, "video");
          startActivityForResult(intent, 100, options.toBundle());
          EventTracker.onEvent(getContext(), "event_search_click_videodetail");

        }

        @Override public void onPostSectionClicked(ViewHolderPost holder, int position) {
          Bundle bundle = new Bundle();
          bundle.putString("VID", "" + holder.bean.getVid());
          bundle.putInt("scrollState", position);
          ActivityNavigator.getInstance().startActivity(getActivity(), PostDetailActivity.class, bundle);
          EventTracker.onEvent(getContext(), "event_search_click_textdetail");

        }

        @Override public void onGraphicSectionClicked(ViewHolderGraphic holder, int position) {
          // Only graphic clicks are throttled here, so a second tap in quick succession opens
          // nothing.
          if (!ClickThrottle.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("VID", "" + holder.videoInfo.getVid());
            bundle.putInt("scrollState", position);
            ActivityNavigator.getInstance().startActivity(activity, GraphicDetailActivity.class, bundle);
          }
        }

        @Override public void onImageClicked(ArrayList<String> showList, int posi, View view) {
          // 点击图片查看大图
          ImageBrowseActivity.start(getActivity(), showList, posi, view);
        }

        @Override
        public boolean checkLoggedIn() {
          // The login check is delegated to the host, which must be a SearchActivity.
          return ((SearchActivity) activity).isLoggedIn();
        }

        @Override public void onSectionClicked(int currentPosition) {
        }

        @Override public void onUserClicked(UserBean user) {
          Bundle bundle = new Bundle();
          String curUid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
          // isSelf stays false when no uid is stored. Example: a stored "42" and a user uid of 42
          // give ""+42 = "42", so isSelf is true.
          boolean isSelf = false;
          if(!TextUtils.isEmpty(curUid)){
            if(curUid.equals(""+user.getUid())){
              isSelf =true;
            }else{
              isSelf =false;
            }
          }
          bundle.putString("UID", "" + user.getUid());
          bundle.putBoolean("SELF", isSelf);
          ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
          EventTracker.onEvent(getContext(), "event_search_click_userinfo");

        }

        // Unlike a video-section tap, this stops the previous video fully instead of pausing it,
        // then makes the clicked item current.
        @Override public void onVideoClicked(ViewHolderVideo videoHolder) {
          if (currentVideoHolder != null) {
            stopCurrentVideo();
          }
          currentVideoHolder = videoHolder;
          playCurrentVideo();
        }
      });


      // One result type per tab, so the adapter shows no section titles.
      adapter.setTitleEnabled(false);
      recyclerView.setAdapter(adapter);
    } else {
      adapter.setItems(dataList);
    }
  }

  /**
   * getLocalVisibleRect reports the visible part in the view's own coordinates, so a fully visible
   * view has top 0 and bottom equal to its height. Example: a 200 px view clipped by 10 px at the
   * top gives top 10, so the video stops and current is cleared.
   */
  private void releaseVideoIfOffscreen() {
    if (currentVideoHolder == null) return;
    Rect rect = new Rect();
    currentVideoHolder.videoTextureView.getLocalVisibleRect(rect);
    if (rect.top != 0 || rect.bottom != currentVideoHolder.videoTextureView.getHeight()) {
      stopCurrentVideo();
      currentVideoHolder = null;
    }
  }

  /**
   * Picks the first fully visible video and plays it. Nothing changes if that video is already
   * current; otherwise the previous one is stopped first.
   */
  private void playFirstVisibleVideo() {
    if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) return;
    //获取当前可见列表
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      // Both layout positions are lowered by one before being used as tag values.
      int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition() - 1;//第一个可见item
      int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() - 1;//最后一个可见item
      LogUtils.debug("first:" + firstVisibleItem + "    last:" + lastVisibleItem);
      // Example: layout positions 3 to 6 become 2 to 5 and count becomes 4. The loop then looks up
      // tags 2 through 6, ending early at the first tag with no matching view.
      int count = lastVisibleItem - firstVisibleItem + 1;
      View view;
      for (int i = 0; i <= count; i++) {
        view = recyclerView.findViewWithTag(i + firstVisibleItem);
        if (view == null) break;
        ViewHolderVideo videoHolderVideo =
            (ViewHolderVideo) recyclerView.getChildViewHolder(view);
        Rect rect = new Rect();
        videoHolderVideo.videoTextureView.getLocalVisibleRect(rect);
        if (rect.top == 0 && rect.bottom == videoHolderVideo.videoTextureView.getHeight()) {
          // Items are identified by their tag strings, so a recycled holder showing the same item
          // still counts as current.
          if (currentVideoHolder != null && currentVideoHolder.rootView.getTag()
              .toString()
              .equals(videoHolderVideo.rootView.getTag().toString())) {
            //判断当前播放的是否为第一个完整显示的视频
            break;
          }
          if (currentVideoHolder != null) {
            stopCurrentVideo();
          }
          currentVideoHolder = videoHolderVideo;
          playCurrentVideo();
          break;
        }
      }
    }
  }

  @Override
  public void onRefresh() {
    // Refresh always restarts from page 1 and stops playback. The keyword is read fresh from the
    // host activity rather than from the field.
    if(currentVideoHolder != null) {
      stopCurrentVideo();
      currentVideoHolder = null;
    }
    page = 1;
    loadMode = 1;
    requestSearch(((SearchActivity) getActivity()).getKeyword());
  }

  @Override public void onLoadMore() {
    // page was already advanced by the last successful response. Example: after the first page,
    // page is 2, so the next page is requested.
    loadMode = 2;
    requestSearch(keyword);
  }

  private void requestSearch(String keyword) {
    JSONObject jsonObject = new JSONObject();
    try {
      // If building the body throws, the exception is printed and the request is still sent with
      // whatever fields were added.
      jsonObject.put("keywords", keyword);
      jsonObject.put("page", page);
      jsonObject.put("limit", pageSize);
      jsonObject.put("type", searchType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Example: a search for one keyword gets seq 1, then a second keyword gets seq 2. If response
    // 1 arrives late, 1 != 2 and it is ignored.
    final int seq = ++requestSeq;
    RequestManager.getInstance().post(activity, "search", "search", jsonObject, new RequestCallback() {
      @Override public void onRequestSuccess(ResponseBean responseBean) {
        if (seq != requestSeq) return;
        EventTracker.onEvent(getContext(), "event_search_click_search_success");
        List<T> list =
            JSON.parseArray(responseBean.getData().getBusinessdata(), beanClass);
        if (list != null && list.size() > 0) {
          if (list.size() < pageSize) {
            recyclerView.setLoadingMoreEnabled(false);
          } else {
            recyclerView.setLoadingMoreEnabled(true);
          }
          // A page-1 response, from the first load or a refresh, replaces the old results, while
          // later pages append.
          if (page == 1 && dataList != null && dataList.size() > 0) {
            dataList.clear();
          }
          showResultList();
          // Advanced before the items are added, so the following onLoadMore asks for the next
          // page.
          page++;
          dataList.addAll(list);
          initAdapter();
        } else {  //无数据
          // An empty first page shows the no-data view. An empty later page only shows a toast and
          // keeps the list.
          if (page == 1) {//第一次搜索不到任何数据
            showNoData();
          } else {
            showToast("无更多数据");
          }
        }
        // Mode 0 uses the loading page rather than the list's header or footer, so only modes 1
        // and 2 end a list animation.
        switch (loadMode) {
          case 1:
            recyclerView.refreshComplete();
            break;
          case 2:
            recyclerView.loadMoreComplete();
            break;
        }
      }

      @Override public void onRequestError(int code, String message) {
        // page is still 1 when no page has loaded yet, so the whole error page is shown. Otherwise
        // the loaded list stays and a toast reports the message.
        if (page == 1) {
          showLoadError("" + message);
        } else {
          showToast("" + message);
        }
        switch (loadMode) {
          case 1:
            recyclerView.refreshComplete();
            break;
          case 2:
            recyclerView.loadMoreComplete();
            break;
        }
      }

      @Override public void onRequestFailed() {
        if (page == 1) {
          // An empty message leaves the error text already in the layout, because showLoadError
          // sets the text only when it is non-empty.
          showLoadError("");
        } else {
          showToast("数据加载失败，请重试");
        }
        switch (loadMode) {
          case 1:
            recyclerView.refreshComplete();
            break;
          case 2:
            recyclerView.loadMoreComplete();
            break;
        }
      }
    });
  }

  private void showResultList() {
    recyclerView.setVisibility(View.VISIBLE);
    defaultPage.setVisibility(View.GONE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.GONE);
  }

  private void showLoading() {
    defaultPage.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    progressbarLayout.setVisibility(View.VISIBLE);
    loaderrorMsgLayout.setVisibility(View.GONE);
    nodataMsgLayout.setVisibility(View.GONE);
  }

  protected void showNoData() {

    defaultPage.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.GONE);
    nodataMsgLayout.setVisibility(View.VISIBLE);
  }

  private void showLoadError(String msg) {
    defaultPage.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.VISIBLE);
    nodataMsgLayout.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(msg)) {
      loaderrorMsgTxt.setText("" + msg);
    }
  }

  public void onRefreshRequested() {
    onRefresh();
  }

  /**
   * Reload is a full refresh from page 1.
   */
  @OnClick(R.id.reload_btn) public void onViewClicked() {
    onRefresh();
  }

  /**
   * Returns true only when nothing needs undoing first. In landscape it requests portrait instead;
   * if the media controller is showing it hides it instead. Both of those cases return false.
   */
  @Override public boolean isReady() {
    boolean b = false;
    if(currentVideoHolder != null
        && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }else if(currentVideoHolder != null && currentVideoHolder.mediaController.isShowing()){
      currentVideoHolder.mediaController.hide();
    }else {
      b=true;
    }
    return b;
  }

  @Override
  public void onLoad() {
    // onLoad and onDeselected pause playback, and onRelease and onSelected resume it; all four do
    // nothing when no video is current.
    pauseCurrentVideo();
  }

  @Override
  public void onRelease() {
    resumeCurrentVideo();
  }

  @Override
  public void onDeselected() {
    pauseCurrentVideo();
  }

  @Override
  public void onSelected() {
    resumeCurrentVideo();
  }

  @Override
  public void onPageDestroy() {
    // Stops playback but keeps currentVideoHolder set.
    stopCurrentVideo();
  }

  /**
   * Plays the given holder without making it current.
   */
  private void playVideo(ViewHolderVideo videoHolder) {
    if (videoHolder != null) {
      videoHolder.play();
      onPlaybackStarted();
    }
  }

  private void playCurrentVideo() {
    if (currentVideoHolder != null) {
      currentVideoHolder.play();
      onPlaybackStarted();
    }
  }

  private void pauseCurrentVideo() {
    if (currentVideoHolder != null) {
      currentVideoHolder.pause();
      onPlaybackStopped();
    }
  }

  private void resumeCurrentVideo() {
    if (currentVideoHolder != null) {
      currentVideoHolder.resume();
      onPlaybackStarted();
    }
  }

  private void stopCurrentVideo() {
    if (currentVideoHolder != null) {
      currentVideoHolder.stop();
      onPlaybackStopped();
    }
  }

  /**
   * Called after each start or resume; the body is empty.
   */
  private void onPlaybackStarted() {

  }

  private void onPlaybackStopped() {

  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Ignored unless a video is current and this tab is visible. Landscape sets fullscreen flags
    // and moves the player into the window content; portrait clears the flags and moves it back.
    if (currentVideoHolder == null || !getUserVisibleHint()) return;
    setFullscreenFlags(getActivity(), newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      attachVideoToHolder();
    } else {
      attachVideoToWindow();
    }
  }

  private void attachVideoToWindow() {
    FrameLayout contentView =
        (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    // The player is removed from its frame first because a view can have only one parent, and
    // addView would otherwise throw.
    currentVideoHolder.videoFrameLayout.removeView(currentVideoHolder.videoLayout);
    contentView.addView(currentVideoHolder.videoLayout);
  }

  private void attachVideoToHolder() {
    final FrameLayout contentView =
        (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    contentView.removeView(currentVideoHolder.videoLayout);
    currentVideoHolder.videoFrameLayout.addView(currentVideoHolder.videoLayout);
  }

  /**
   * FLAG_FULLSCREEN is set or cleared through the window attributes. FLAG_LAYOUT_NO_LIMITS is
   * added or cleared alongside it, so both toggle together.
   */
  private void setFullscreenFlags(Activity activity, boolean fullScreen) {
    if (fullScreen) {
      final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      activity.getWindow().setAttributes(attrs);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    } else {
      final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
      attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
      activity.getWindow().setAttributes(attrs);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }
}
