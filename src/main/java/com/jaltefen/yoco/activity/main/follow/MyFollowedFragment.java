/*
 * Shows the user's followed list as a paged pull-to-refresh list, with a block of recommended
 * users below it when the first page comes back short or empty. refreshList resets to page 1 and
 * calls loadFans, which posts a getFollowList request; its callback clears or appends to the
 * shared fans list, advances page, toggles load-more and switches between the list and the error
 * page. Both adapters bind rows the same way: follow buttons go through toggleFollow and
 * FollowPresenter, and taps open UserPageActivity. Loading starts when the fragment is attached or
 * becomes visible, whichever finds a context first.
 */
package com.jaltefen.yoco.activity.main.follow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getfanslist.GetFansListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowedFragment extends BaseFragment implements PrimaryItemListener {

  @BindView(R.id.recycler_view) XRecyclerView recyclerView;
  @BindView(R.id.no_data_txt) TextView noDataTxt;
  @BindView(R.id.recommend_recycler_view) RecyclerView recommendRecyclerView;
  @BindView(R.id.recommend_layout) LinearLayout recommendLayout;
  @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
  @BindView(R.id.page_layout) LinearLayout pageLayout;
  @BindView(R.id.noDataImg) ImageView noDataImg;
  @BindView(R.id.nodata_msg_txt) TextView nodataMsgTxt;
  @BindView(R.id.nodata_msg_layout) LinearLayout nodataMsgLayout;
  @BindView(R.id.loaderror_img) ImageView loaderrorImg;
  @BindView(R.id.loaderror_msg_txt) TextView loaderrorMsgTxt;
  @BindView(R.id.reload_btn) TextView reloadBtn;
  @BindView(R.id.loaderror_msg_layout) LinearLayout loaderrorMsgLayout;
  @BindView(R.id.progressbar_msg_txt) TextView progressbarMsgTxt;
  @BindView(R.id.progressbar_layout) LinearLayout progressbarLayout;
  @BindView(R.id.default_page) RelativeLayout defaultPage;
  Unbinder binder;
  /**
   * Host context saved in onAttach; setUserVisibleHint checks it to decide whether loading can
   * start, and adapters and button colors are built from it.
   */
  private Context context;

  /**
   * Rows requested per page; a response shorter than this marks the last page.
   */
  private int pageSize = 12;
  /**
   * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only after a
   * non-empty response, so a failed or empty load asks for the same page again.
   */
  private int page = 1;

  /**
   * True while a pull-to-refresh is loading (set in onRefresh, cleared in onLoadMore), so the
   * callbacks complete the refresh header rather than the load-more footer.
   */
  private boolean isRefreshing = false;

  /**
   * Backing list shared with fansAdapter: it is cleared on a first-page reload and appended to for
   * later pages, and the field itself is never reassigned.
   */
  private List<GetFansListResBean.DataBean> fans = new ArrayList<>();
  private CommonAdapter fansAdapter;

  private FollowPresenter presenter;

  private CommonAdapter recommendAdapter;
  /**
   * Backing list for recommendAdapter, refilled in place with each non-empty recommendation
   * response.
   */
  private List<GetFansListResBean.DataBean> recommends = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // ButterKnife fills the @BindView fields from this view before it is returned.
    View view = inflater.inflate(R.layout.fragment_follow_myfollowed, null);
    binder = ButterKnife.bind(this, view);
    return view;

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // toggleFollow depends on this presenter, which exists only once the view has been created.
    presenter = new FollowPresenter(context);

    initRecycler();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // setUserVisibleHint can be called before the fragment is attached; the context check leaves
    // the first load to onAttach in that case.
    if (isVisibleToUser && context != null) {
      refreshList();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // Covers the case where the page was already marked visible before attach, so the first load
    // is not skipped.
    if (getUserVisibleHint()) {
      refreshList();
    }
  }

  /**
   * 初始化
   */
  private void initRecycler() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    // Pull-down restarts from page 1; pull-up requests the current value of page, which the
    // previous successful load already advanced.
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        page = 1;
        isRefreshing = true;
        loadFans();
      }

      @Override
      public void onLoadMore() {
        isRefreshing = false;
        loadFans();
      }
    });

    // The recommendation list gets its own vertical manager; its adapter is set only after
    // recommendations arrive.
    recommendRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

  }

  /**
   * 设置关注列表适配器
   */
  private void setupFansAdapter() {
    // The adapter is built and attached once; later calls hand the same fans list back to it
    // through setData instead of building a new adapter.
    if (fansAdapter == null) {
      fansAdapter = new CommonAdapter<GetFansListResBean.DataBean>(context, R.layout.item_list_my_fans, fans) {
        @Override
        protected void convert(ViewHolder holder, final GetFansListResBean.DataBean item, int position) {
          //用户头像
          HeaderView headerView = holder.getView(R.id.header_view);
          headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 2);

          //用户名
          holder.setText(R.id.user_name_txt, "" + item.getUname());
          //签名
          if (!TextUtils.isEmpty(item.getSign())) {
            holder.setText(R.id.sign_txt, "" + item.getSign());
          } else {
            holder.setText(R.id.sign_txt, getResources().getString(R.string.sign_default));
          }
          //关注
          final NumTextView followButton = holder.getView(R.id.follow_state_btn);
          // The button is repainted from the row's status on every bind, because RecyclerView
          // reuses row views for different items.
          updateFollowButton(followButton, item.getStatus());
          followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // toggleFollow updates both this item's status and this button, so the change shows
              // without reloading the list.
              toggleFollow(item, followButton);
            }
          });

          //item 点击
          holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Row, name and avatar taps all open the same user page, with the uid passed as
              // text.
              openUserPage("" + item.getUid());
            }
          });

          //用户名 点击
          holder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openUserPage("" + item.getUid());
            }
          });

          //头像 点击
          holder.setOnClickListener(R.id.header_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openUserPage("" + item.getUid());
            }
          });


        }
      };

      recyclerView.setAdapter(fansAdapter);
    } else {
      fansAdapter.setData(fans);
    }
  }

  /**
   * 加载关注列表
   */
  private void loadFans() {
    JSONObject paramter = new JSONObject();
    try {
      // Page and limit are sent as strings; a JSON error is only printed, and the request is still
      // posted with whatever was added.
      paramter.put("page", "" + page);
      paramter.put("limit", "" + pageSize);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestManager.getInstance().post(
        context, "getFollowList", "getFollowList", paramter,
        new RequestCallback() {
          @Override
          public void onRequestSuccess(ResponseBean responseBean) {
            // The business payload is parsed into rows; the null and size check below treats a
            // missing list the same as an empty one.
            List<GetFansListResBean.DataBean> tempList = JSON.parseArray(responseBean.getData().getBusinessdata(), GetFansListResBean.DataBean.class);
            // The header or footer spinner is stopped according to the gesture that started this
            // load.
            if (isRefreshing) {
              recyclerView.refreshComplete();
            } else {
              recyclerView.loadMoreComplete();
            }

            if (tempList != null && tempList.size() > 0) {
              // Example with pageSize 12: a response of 12 rows keeps load-more on, while 5 rows
              // turns it off as the last page.
              if (tempList.size() < pageSize) {
                recyclerView.setLoadingMoreEnabled(false);
              } else {
                recyclerView.setLoadingMoreEnabled(true);
              }

              // Recommendations appear only when the first page is short, e.g. 5 of 12 rows; a
              // full first page or any later page hides the block.
              if (page == 1 && tempList.size() < pageSize) {//没拿满，拿推荐
                loadRecommends();
                recommendLayout.setVisibility(View.VISIBLE);
              } else {
                recommendLayout.setVisibility(View.GONE);
              }

              //刷新列表
              if (page == 1 && fans != null && fans.size() > 0) {
                fans.clear();
              }


              showContent();

              // page moves forward before the rows are appended; after a 12-row first page it is
              // 2, so the next pull-up asks for page 2.
              page++;
              fans.addAll(tempList);
              setupFansAdapter();

            } else {//没有更多数据
              // An empty or missing list means there is no more data: page is not advanced,
              // load-more is switched off and the no-more footer is set.
              recyclerView.refreshComplete();
              recyclerView.setLoadingMoreEnabled(false);
              recyclerView.setNoMore(true);

              // An empty first page still shows the list area, empties it and shows
              // recommendations in its place.
              if (page == 1) {
                showContent();

                if (fans != null) {
                  fans.clear();
                }
                setupFansAdapter();

                recommendLayout.setVisibility(View.VISIBLE);
                loadRecommends();
              }


            }
          }

          @Override
          public void onRequestError(int errorCode, String message) {
            if (isRefreshing) {
              recyclerView.refreshComplete();
            } else {
              recyclerView.loadMoreComplete();
            }
            // On page 1 the whole page switches to the error view; on later pages the loaded rows
            // stay and only a toast appears.
            if (page == 1) {
              showError("" + message);
            } else {
              showToast("" + message);
            }
          }

          @Override
          public void onRequestFailed() {
            if (isRefreshing) {
              recyclerView.refreshComplete();
            } else {
              recyclerView.loadMoreComplete();
            }
            if (page == 1) {
              // No message is passed here, so showError keeps whatever error text the label
              // already holds.
              showError("");
            } else {
              showToast("获取数据失败");
            }
          }
        }
    );
  }

  /**
   * 加载推荐关注
   */
  private void loadRecommends() {
    // Nested scrolling is turned off on both lists whenever the recommendation block is about to
    // appear below the followed list.
    recyclerView.setNestedScrollingEnabled(false);
    recommendRecyclerView.setNestedScrollingEnabled(false);


    JSONObject jsonParameter = new JSONObject();
    try {
      // Always asks for the first 6 recommendations; the other two parameters are sent as given.
      jsonParameter.put("page", 1);
      jsonParameter.put("limit", 6);
      jsonParameter.put("visdisplay", "0");
      jsonParameter.put("vlimit", "0");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    RequestManager.getInstance().post(getContext(), "getRecommendFriend", "getRecommendFriend", jsonParameter, new RequestCallback() {
      @Override
      public void onRequestSuccess(ResponseBean responseBean) {
        List<GetFansListResBean.DataBean> tempList = JSON.parseArray(responseBean.getData().getBusinessdata(), GetFansListResBean.DataBean.class);
        // An empty response leaves the previous recommendations and the no-data label as they
        // were.
        if (tempList != null && tempList.size() > 0) {
          //刷新列表
          if (recommends != null && recommends.size() > 0) {
            recommends.clear();
          }
          recommends.addAll(tempList);
          setupRecommendAdapter();

          // The no-data label tracks whether the followed list has rows, e.g. it shows when the
          // first page came back empty; fansAdapter must already exist when this response arrives.
          if (fansAdapter.getItemCount() > 0) {
            noDataTxt.setVisibility(View.GONE);
          } else {
            noDataTxt.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onRequestError(int errorCode, String message) {
        ((HomePageActivity) getActivity()).showHint(message);
      }

      @Override
      public void onRequestFailed() {
        ((HomePageActivity) getActivity()).showHint("网络请求失败");
      }
    });

  }

  /**
   * 推荐适配器
   */
  private void setupRecommendAdapter() {
    if (recommendAdapter == null) {
      // Recommended users reuse the followed-list row layout and the same binding steps, so their
      // follow buttons and taps behave the same way.
      recommendAdapter = new CommonAdapter<GetFansListResBean.DataBean>(getContext(), R.layout.item_list_my_fans, recommends) {

        @Override
        protected void convert(ViewHolder holder, GetFansListResBean.DataBean item, int position) {
          //用户头像
          HeaderView headerView = holder.getView(R.id.header_view);
          headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 2);

          //用户名
          holder.setText(R.id.user_name_txt, "" + item.getUname());

          //签名
          if (!TextUtils.isEmpty(item.getSign())) {
            holder.setText(R.id.sign_txt, "" + item.getSign());
          } else {
            holder.setText(R.id.sign_txt, getResources().getString(R.string.sign_default));
          }
          //关注
          final NumTextView followButton = holder.getView(R.id.follow_state_btn);
          updateFollowButton(followButton, item.getStatus());
          followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              toggleFollow(item, followButton);
            }
          });


          //item 点击
          holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openUserPage("" + item.getUid());
            }
          });

          //用户名 点击
          holder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openUserPage("" + item.getUid());
            }
          });

          //头像 点击
          holder.setOnClickListener(R.id.header_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openUserPage("" + item.getUid());
            }
          });
        }

      };
      recommendRecyclerView.setAdapter(recommendAdapter);
    } else {
      recommendAdapter.setData(recommends);
    }

  }

  /**
   * 关注按钮 更新样式
   */
  private void updateFollowButton(NumTextView followButton, int relationType) {
    // Status 0 gets the filled follow style, while 1 and 2 share the outlined style with different
    // labels; any other value leaves the button's text and style untouched.
    switch (relationType) {
      case 0://关注
        followButton.setText("关注");
        followButton.setTextColor(ContextCompat.getColor(context, R.color.text_white));
        followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
        break;
      case 1://已关注
        followButton.setText("已关注");
        followButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_placeholder));
        followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_stroke_black));
        break;
      case 2://相互关注
        followButton.setText("相互关注");
        followButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_placeholder));
        followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_stroke_black));
        break;
    }

  }

  /**
   * 关注/取消关注
   */
  private void toggleFollow(final GetFansListResBean.DataBean item, final NumTextView followButton) {
    int relationType = item.getStatus();//状态：0未关注，1已关注，2相互关注
    final int uid = item.getUid();

    // Maps the current status to the request: 0 sends 1 to follow, while 1, 2 or any unknown
    // status sends 0 to unfollow.
    final int toggleType;
    switch (relationType) {
      case 0://关注
        toggleType = 1;
        break;
      case 2://相互关注
      case 1://已关注
      default:
        toggleType = 0;
        break;
    }

    //请求
    presenter.follow("" + uid, toggleType, new FollowPresenter.FollowCallback() {
      @Override
      public void onSuccess(ResponseBean responseBean) {
        // The local status is written only after success; e.g. unfollowing a mutual follow (2)
        // sets the item to 0, so a later rebind shows the follow style.
        switch (toggleType) {
          case 1:
            item.setStatus(1);
            updateFollowButton(followButton, 1);
            break;
          case 0:
            item.setStatus(0);
            updateFollowButton(followButton, 0);
            break;
          default:
            break;
        }

      }

      @Override
      public void onError(int errorCode, String message) {
        // On error or failure the item and button keep their previous state.
        showToast("" + message);
      }

      @Override
      public void onFailure() {
        showToast("关注失败");
      }
    });
  }

  /**
   * 打开用户信息页
   */
  private void openUserPage(String uid) {
    Bundle bundle = new Bundle();

    SharedPreferences userInfo = PreferencesHelper.getUserPreferences(getContext());
    // The user's own uid is read from stored preferences; an empty stored value never matches, so
    // the page then opens as another user's.
    String myUid = userInfo.getString("uid", "");
    boolean isSelfPage;
    if (!TextUtils.isEmpty(myUid) && myUid.equals("" + uid)) {
      isSelfPage = true;
    } else {
      isSelfPage = false;
    }

    // The target page receives the uid as text and a flag telling whether it is the signed-in
    // user's own page.
    bundle.putString("UID", "" + uid);
    bundle.putBoolean("SELF", isSelfPage);
    ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
  }

  /**
   * 显示内容
   */
  private void showContent() {

    // Shows the list area and hides the default page with its spinner and error block; the no-data
    // block is not touched here.
    recyclerView.setVisibility(View.VISIBLE);//列表
    pageLayout.setVisibility(View.VISIBLE);//页面容器
    defaultPage.setVisibility(View.GONE);//缺省页
    progressbarLayout.setVisibility(View.GONE);//进度条
    loaderrorMsgLayout.setVisibility(View.GONE);//加载失败
  }

  /**
   * 显示错误
   */
  private void showError(String message) {

    // Hides the list area and shows the default page with only its error block visible; the reload
    // button there calls refreshList again.
    pageLayout.setVisibility(View.GONE);//页面容器
    defaultPage.setVisibility(View.VISIBLE);//缺省页
    progressbarLayout.setVisibility(View.GONE);//进度条
    loaderrorMsgLayout.setVisibility(View.VISIBLE);//加载失败
    nodataMsgLayout.setVisibility(View.GONE);//没有数据

    // An empty message keeps the text already in the error label.
    if (!TextUtils.isEmpty(message)) {
      loaderrorMsgTxt.setText("" + message);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  /**
   * The PrimaryItemListener callbacks do nothing in this fragment, and isReady always reports
   * false.
   */
  @Override
  public void onSelected() {

  }

  @Override
  public void onDeselected() {

  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void onLoad() {

  }

  @Override
  public void onRelease() {

  }

  @Override
  public void onPageDestroy() {

  }

  /**
   * Bound to the reload button through the generated binding's debounced listener.
   */
  @OnClick(R.id.reload_btn) public void onViewClicked() {
    refreshList();
  }

  /**
   * 刷新
   */
  public void refreshList(){
    // Resets to page 1 but leaves isRefreshing as the last pull gesture set it, so the callbacks
    // finish the header or footer to match.
    page = 1;
    loadFans();
  }

  /**
   * 刷新
   */
  public void refresh() {
    // Same as refreshList.
    refreshList();
  }
}
