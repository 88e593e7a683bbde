/*
 * Shows one paged list of videos, requested by game id and list type, with a header that holds a
 * banner, a four-icon shortcut grid or a row of tags. Arguments read in onAttach decide what is
 * requested and which header parts appear. refresh resets to page 1 and calls loadVideos. Its
 * callback appends results to the shared videos list, which is handed to HomeVideoPlayHelper for
 * playback; XRecyclerView pull-to-refresh and load-more feed the same path. The host's
 * PrimaryItemListener callbacks pause, resume or stop playback, and the fragment switches between
 * content, empty and error views as each request finishes.
 */
package com.jaltefen.yoco.activity.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.home.hotlist.HotListActivity;
import com.jaltefen.yoco.activity.main.home.strategy.StrategyActivity;
import com.jaltefen.yoco.activity.main.home.strategy.StrategyDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.banner.PushBannerLoader;
import com.jaltefen.yoco.push.PushManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.widgets.RoundOutlineProvider;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.LoadingDialog;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeListFragment extends BaseFragment implements PrimaryItemListener {

  /**
   * Read from the "type" argument. A value of 1 gives the banner-and-grid header (when gameId is
   * 0) and expects a HomePageActivity host. Other values show tags and expect a StrategyActivity
   * host.
   */
  private int listType;
  private int gameId;
  private String title;
  private List<GetGameTabResBean.TagdataBean> tags;
  Unbinder unbinder;
  /**
   * Set in onAttach. setUserVisibleHint treats null as not yet attached and skips loading.
   */
  Context context;
  /**
   * Sent as the limit on every list request.
   */
  private int pageSize = 12;
  /**
   * The next page to request, starting at 1. It advances only when a request returns items, so a
   * page that came back empty or failed is requested again on the next load-more.
   */
  private int page = 1;

  @BindView(R.id.recycler_view)
  XRecyclerView recyclerView;
  @BindView(R.id.default_page)
  RelativeLayout defaultPage;
  @BindView(R.id.root_view)
  RelativeLayout rootView;
  @BindView(R.id.progressbar_msg_txt)
  TextView progressbarMsgTxt;
  @BindView(R.id.progressbar_layout)
  LinearLayout progressbarLayout;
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

  /**
   * Inflated in onCreateView, but it appears only after setupViews adds it as the list's header.
   */
  private View headerView;
  private HeaderViewHolder headerViewHolder;
  /**
   * Set by the list's loading listener, so the callbacks know whether to end the load-more spinner
   * or the refresh spinner. Calls to refresh from outside the listener leave its last value in
   * place.
   */
  private boolean isLoadingMore;
  /**
   * Accumulates every page loaded since the last page-1 success and is passed to the player on
   * each update. It outlives the view, which lets setupViews show it again without a request.
   */
  private List<VideoInfoBean> videos = new ArrayList<>();
  private HomeVideoPlayHelper videoAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent. The header is inflated against container only to get its layout
    // params and is not attached at this point.
    View view = inflater.inflate(R.layout.fragment_home_list, null);
    this.unbinder = ButterKnife.bind(this, view);
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_list_header, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // Loads only when attached and still empty, so returning to a page that already has items
      // does not fetch again.
      if (context != null && videos.size() <= 0) {
        refresh();
      }
    }
  }

  public String getTitle() {
    return title;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // getArguments must not be null here. Missing keys give gameId 0, type 0, an empty title and
    // null tags; "tags" must hold a List of TagdataBean for the cast.
    this.gameId = getArguments().getInt("gameId", 0);
    this.listType = getArguments().getInt("type", 0);
    this.title = getArguments().getString("title", "");
    this.tags = (List<GetGameTabResBean.TagdataBean>) getArguments().getSerializable("tags");
    // Covers a page that is already visible when it attaches, since an earlier setUserVisibleHint
    // call may have found context still null.
    if (getUserVisibleHint()) {
      refresh();
    }
  }

  private void setupViews() {
    // Needs headerView from onCreateView, so setupViews may only run from onViewCreated.
    headerViewHolder = new HeaderViewHolder(headerView);
    recyclerView.addHeaderView(headerView);
    headerViewHolder.setTags(tags);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        isLoadingMore = false;
        refresh();
      }

      @Override
      public void onLoadMore() {
        isLoadingMore = true;
        loadVideos();
      }
    });
    //播放器
    videoAdapter = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
      // Launches from the player go through the fragment, so their results reach onActivityResult
      // below, which hands them back to the player.
      @Override
      public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        HomeListFragment.this.startActivityForResult(intent, requestCode, options);
      }

      @Override
      public boolean canAutoPlay() {
        // Autoplay follows whether the host is in the foreground. The host is cast to
        // HomePageActivity for list type 1 and to StrategyActivity otherwise, so each type must be
        // hosted by that activity.
        return listType == 1? ((HomePageActivity) getActivity()).isForeground() : ((StrategyActivity) getActivity()).isForeground();
      }
    });
    // When the view is recreated while videos are already held, they are shown at once without a
    // new request.
    if (videos.size() > 0) {
      showContent();
      videoAdapter.setVideos(videos);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // videoAdapter is created in setupViews, so any result passed here must arrive after the view
    // exists.
    videoAdapter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (videoAdapter != null) {
      videoAdapter.onConfigurationChanged(newConfig);
    }
  }

  /**
   * 是否已经准备好了
   */
  @Override
  public boolean isReady() {
    // back first leaves a full-screen video
    return videoAdapter == null || videoAdapter.canGoBack();
  }

  /**
   * Called by refresh only for list type 1 with gameId 0. Non-empty data shows and fills the
   * banner, and an empty list hides it. An error or a failure calls showError, which hides the
   * video list as well.
   */
  private void loadBanner() {

    JSONObject param = new JSONObject();
    RequestManager.getInstance().post(getContext(), "getHomeBanner", "getHomeBanner", param, new RequestCallback() {
      @Override
      public void onRequestSuccess(ResponseBean responseBean) {
        //Json对象转Bean对象
        List<PushResBean> banners = JSON.parseArray(responseBean.getData().getBusinessdata(), PushResBean.class);
        if (banners != null && banners.size() > 0) {
          headerViewHolder.banner.setVisibility(View.VISIBLE);
          headerViewHolder.setBanners(banners);
        } else {
          headerViewHolder.banner.setVisibility(View.GONE);
        }
      }

      @Override
      public void onRequestError(int code, String msg) {
        showError(msg + "");
      }

      @Override
      public void onRequestFailed() {
        showError("");
      }
    });
  }

  private void loadVideos() {
    JSONObject param = new JSONObject();
    try {
      // Every value is sent as a string. For example, the first page with the default size sends
      // page "1" and limit "12".
      param.put("gameid", gameId + "");
      param.put("page", page + "");
      param.put("limit", pageSize + "");
      if (listType == 2) {
        param.put("gameglid", "0");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestManager.getInstance().post(context, "getHomeList", "getHomeList", param, new RequestCallback() {
      @Override
      public void onRequestSuccess(ResponseBean responseBean) {
        //Json对象转Bean对象
        List<VideoInfoBean> videoInfoBeans = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
        // Each of the three callbacks first stops the spinner its request started, then inspects
        // the result.
        if (isLoadingMore) {
          recyclerView.loadMoreComplete();
        } else {
          recyclerView.refreshComplete();
        }
        if (videoInfoBeans != null && videoInfoBeans.size() > 0) {
          // A page-1 success replaces the old items, while later pages append. Example: a refresh
          // while 24 items are held that returns 12 leaves 12 items and sets page to 2.
          if (page == 1 && videos != null && videos.size() > 0) {
            videos.clear();
          }
          showContent();
          page += 1;
          videos.addAll(videoInfoBeans);
          videoAdapter.setVideos(videos);
        } else if (page == 1) {
          showNoData();
        }
      }

      @Override
      public void onRequestError(int code, String msg) {
        if (isLoadingMore) {
          recyclerView.loadMoreComplete();
        } else {
          recyclerView.refreshComplete();
        }
        // An error on the first page replaces the list with the error view. On later pages the
        // loaded items stay and only a toast appears.
        if (page == 1) {
          showError(msg + "");
        } else {
          showToast(msg + "");
        }

      }

      @Override
      public void onRequestFailed() {
        if (isLoadingMore) {
          recyclerView.loadMoreComplete();
        } else {
          recyclerView.refreshComplete();
        }
        if (page == 1) {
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

  /**
   * videoAdapter is null until setupViews runs, so each playback callback checks it before
   * calling.
   */
  @Override
  public void onDeselected() {
    if (videoAdapter != null)
      videoAdapter.pause();
  }

  @Override
  public void onSelected() {
    if (videoAdapter != null)
      videoAdapter.resume();
  }

  /**
   * Besides pausing playback, this dismisses the shared LoadingDialog; onRelease resumes playback
   * afterwards.
   */
  @Override
  public void onLoad() {
    if (videoAdapter != null)
      videoAdapter.pause();
    LoadingDialog.getInstance().dismiss();
  }

  @Override
  public void onRelease() {
    if (videoAdapter != null)
      videoAdapter.resume();
  }

  @Override
  public void onPageDestroy() {
    // The only place the player is stopped outright rather than paused.
    if (videoAdapter != null)
      videoAdapter.stop();
  }

  /**
   * showContent, showNoData and showError set mutually exclusive states, and each hides the
   * progress layout.
   */
  private void showContent() {
    recyclerView.setVisibility(View.VISIBLE);
    defaultPage.setVisibility(View.GONE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.GONE);
  }

  protected void showNoData() {
    recyclerView.setVisibility(View.GONE);
    defaultPage.setVisibility(View.VISIBLE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.GONE);
    nodataMsgLayout.setVisibility(View.VISIBLE);
  }

  private void showError(String message) {
    recyclerView.setVisibility(View.GONE);
    defaultPage.setVisibility(View.VISIBLE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.VISIBLE);
    nodataMsgLayout.setVisibility(View.GONE);
    // An empty message keeps whatever error text the view already shows.
    if (!TextUtils.isEmpty(message)) {
      loaderrorMsgTxt.setText("" + message);
    }
  }

  /**
   * 刷新
   */
  public void refresh() {
    // The banner is fetched again on every refresh of the type 1, gameId 0 list, separately from
    // the video request.
    if (this.listType == 1 && this.gameId == 0) {
      loadBanner();
    }
    // Reset before loadVideos, so the request asks for page 1 and a successful result clears the
    // old list. The player is released first, so nothing keeps playing the old items.
    page = 1;
    if (videoAdapter != null)
      videoAdapter.release();
    loadVideos();
  }

  public void reload() {
    refresh();
  }

  /**
   * Bound by ButterKnife to the reload button in the error view.
   */
  @OnClick(R.id.reload_btn)
  public void onViewClicked() {
    refresh();
  }

  /**
   * Bound to headerView, not to the fragment layout. It reads listType, gameId and context from
   * the enclosing fragment, so it must be created after onAttach.
   */
  class HeaderViewHolder {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;

    /**
     * Runs parallel to titles: an adapter position indexes both arrays and the click switch, so
     * all three must keep the same length and order.
     */
    private int[] iconRes = {
            R.mipmap.home_icon_daily,
            R.mipmap.home_icon_guide,
            R.mipmap.home_icon_hotlist,
            R.mipmap.home_icon_game_recommend
    };

    private String[] titles = {"日报", "攻略", "热榜", "游戏推荐"};


    HeaderViewHolder(View v) {
      ButterKnife.bind(this, v);

      // Type 1 with gameId 0 shows the grid and banner. Type 1 with any other game shows none of
      // the three. Every other type shows only the tags, which setTags hides again if the list is
      // empty.
      if (listType == 1) {
        if (gameId == 0) {
          recyclerView.setVisibility(View.VISIBLE);
          banner.setVisibility(View.VISIBLE);
          tagLayout.setVisibility(View.GONE);
        } else {
          recyclerView.setVisibility(View.GONE);
          banner.setVisibility(View.GONE);
          tagLayout.setVisibility(View.GONE);
        }
      } else {
        recyclerView.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        tagLayout.setVisibility(View.VISIBLE);
      }

      // Four columns, so the four shortcuts fill a single row.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
      recyclerView.setLayoutManager(gridLayoutManager);
      CommonAdapter adapter = new CommonAdapter<String>(getContext(), R.layout.item_home_list_header_icon, Arrays.asList(titles)) {
        @Override
        protected void convert(ViewHolder holder, String s, final int position) {
          holder.setText(R.id.title_txt, s);
          holder.setImageResource(R.id.icon_img, iconRes[position]);
          holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Each shortcut logs its own analytics event before starting its screen. Positions 0
              // and 3 open WebViewActivity with a URL and share extras; positions 1 and 2 open
              // their own activities.
              switch (position) {
                case 0:
                  EventTracker.onEvent(HomeListFragment.this.getContext(), "event_ribao_click");
                  Intent intent = new Intent(context, WebViewActivity.class);
                  Bundle b = new Bundle();
                  b.putString("URL", "http://www.video-portal.example/share.html?type=4");
                  b.putString("SHARE_TYPE", "1");
                  b.putBoolean("IS_SHARE", true);
                  intent.putExtras(b);
                  startActivity(intent);
                  break;
                case 1:
                  EventTracker.onEvent(HomeListFragment.this.getContext(), "event_gonglue_click");
                  Intent intent1 = new Intent(context, StrategyActivity.class);
                  startActivity(intent1);
                  break;
                case 2:
                  EventTracker.onEvent(HomeListFragment.this.getContext(), "event_rebang_click");
                  Intent intent2 = new Intent(context, HotListActivity.class);
                  startActivity(intent2);
                  break;
                case 3:
                  EventTracker.onEvent(HomeListFragment.this.getContext(), "event_tuijian_click");
                  Intent intent3 = new Intent(context, WebViewActivity.class);
                  Bundle b1 = new Bundle();
                  b1.putString("URL", "http://www.video-portal.example/share.html?type=5");
                  b1.putString("SHARE_TYPE", "1");
                  b1.putBoolean("IS_SHARE", true);
                  intent3.putExtras(b1);
                  startActivity(intent3);
                  break;
              }
            }
          });


        }
      };

      recyclerView.setAdapter(adapter);

    }

    /**
     * 设置轮播图
     */
    private void setBanners(final List<PushResBean> banners) {
      // loadBanner calls this only with a non-empty list, but the method keeps its own empty
      // check.
      if (banners != null && banners.size() > 0) {
        banner.setVisibility(View.VISIBLE);
        banner.setImages(banners)
                .setIndicatorGravity(7)
                .setImageLoader(new PushBannerLoader())
                .setOnBannerListener(new OnBannerListener() {
                  @Override
                  public void OnBannerClick(int position) {
                    EventTracker.onEvent(getContext(), "event_game_banner_click");
                    // position indexes the same list that was given to setImages, so it picks the
                    // bean that was tapped.
                    PushResBean bean = banners.get(position);
                    Intent intent = PushManager.getInstance().buildIntent(context, bean);
                    Bundle bundle = PushManager.getInstance().buildExtras(bean);

                    // Nothing opens unless PushManager builds both an intent and its extras for
                    // the bean. The flags clear activities above the target and allow a new task.
                    if (intent != null && bundle != null) {
                      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                      intent.putExtras(bundle);
                      context.startActivity(intent);
                    }
                  }
                })
                .start();
        int width = ScreenUtils.getScreenWidth(getContext());
        // Height is a fixed fraction of the width minus 14dp on each side. Example: on a screen
        // 1080px wide where 14dp is 42px, (1080 - 84) * 0.29971182 ≈ 298.5, truncated to 298px.
        banner.getLayoutParams().height = (int) ((width - DensityUtils.dp2px(getContext(), 14.0f) * 2) * 0.29971182f);
        banner.requestLayout();
        // Clips the banner to a rounded outline with a 7dp radius.
        banner.setOutlineProvider(new RoundOutlineProvider(DensityUtils.dp2px(context, 7.0f)));
        banner.setClipToOutline(true);
      } else {
        banner.setVisibility(View.GONE);
      }
    }

    private void setTags(List<GetGameTabResBean.TagdataBean> tags) {
      // A null or empty tag list hides the row.
      if (tags != null && tags.size() > 0) {
        tagLayout.setVisibility(View.VISIBLE);
        tagLayout.setAdapter(new TagAdapter<GetGameTabResBean.TagdataBean>(tags) {
          @Override
          public View getView(FlowLayout parent, int position, final GetGameTabResBean.TagdataBean bean) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tag_layout_hot_search, parent, false);
            TextView txt = (TextView) view.findViewById(R.id.tag_txt);
            txt.setText(bean.getName() + "");
            txt.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Tapping a tag opens StrategyDetailActivity with that tag's bean stored under
                // "data".
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                ActivityNavigator.getInstance().startActivity(context, StrategyDetailActivity.class, bundle);
              }
            });
            return view;
          }
        });
      } else {
        tagLayout.setVisibility(View.GONE);
      }
    }
  }
}
