/*
 * Shows the system-message list (request type 6) page by page in a pull-to-refresh XListView, with
 * a follow button and an avatar link on each row. onCreate binds the views and sends the first
 * request. onRefresh and onLoadMore set page and refreshing and then call loadNotices, whose
 * callback fills notices and creates or updates the adapter. The shared loading flag keeps
 * requests from overlapping, and a failed load-more steps page back. Follow taps go through
 * FollowPresenter and update the row's bean and button in place without reloading.
 */
package com.jaltefen.yoco.activity.main.message.notice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getnoticelist.GetNoticeListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息--系统消息页面
 */
public class NoticeActivity extends BaseUIActivity implements XListView.IXListViewListener {

    /**
     * Sends follow and unfollow requests; it is built in onCreate before any row is bound, since
     * row buttons call followUser.
     */
    private FollowPresenter followPresenter;

    /**
     * Rows behind the adapter; a successful refresh replaces this list with a new one, and other
     * successful loads append to it.
     */
    private List<GetNoticeListResBean> notices = new ArrayList<>();

    /**
     * Created on the first non-empty response, so it stays null while nothing has loaded.
     */
    private CommonAdapter2 adapter;

    @BindView(R.id.notice_list_view)
    XListView noticeListView;

    /**
     * 1-based page sent to the server; onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int page = 1;

    /**
     * Rows requested per page, and the size below which a page counts as the last one.
     */
    private final int pageSize = 20;

    /**
     * True when the pending request is a pull-to-refresh; it decides whether the response replaces
     * the list and which XListView indicator is stopped. The first load from onCreate runs with it
     * false, so it appends to the empty list.
     */
    private boolean refreshing = false;

    /**
     * Set while a request is in flight; onRefresh and onLoadMore do nothing while it is true, and
     * every exit path of loadNotices clears it.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // The presenter, adapter, preferences and navigation calls below all use this inherited
        // field as their context, so it is set before them.
        activity = this;

        MyApplication.getInstance().addActivity(this);
        setTitleText("系统消息");

        followPresenter = new FollowPresenter(activity);

        initListView();
        loadNotices();
    }

    private void initListView() {
        //设置允许加载更多
        noticeListView.setPullLoadEnable(true);
        //允许下啦刷新
        noticeListView.setPullRefreshEnable(true);
        //添加回调接口
        noticeListView.setXListViewListener(this);
        // Row taps do nothing; each row reacts only through its avatar and its follow button.
        noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * The first call builds the adapter over notices and attaches it. Later calls hand it the
     * current notices, which matters after a refresh because notices then points to a new list the
     * adapter was not built with.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter2<GetNoticeListResBean>(activity, notices, R.layout.item_list_notice) {
                @Override
                public void convert(int position, ViewHolder2 holder, final GetNoticeListResBean item) {
                    HeaderView headerView = holder.getView(R.id.header_view);

                    headerView.setHeaderUrl(item.getUserdata().getHeadimage(), item.getUserdata().getSex(), item.getUserdata().getIsuper(), 2);
                    //用户昵称
                    holder.setText2(R.id.user_name_txt, item.getUserdata().getUname() + "");
                    //时间
                    String strTime = DateUtils.formatRelativeTime(item.getCreatetime());
                    // The relative time may be null, in which case the field is set to an empty
                    // string instead of showing "null".
                    holder.setText2(R.id.time_txt, strTime == null ? "" : strTime + "");

                    final NumTextView button = holder.getView(R.id.follow_state_btn);
                    updateFollowButton(button, item.getIsfollow());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            followUser(item, button);

                        }
                    });
                    holder.setOnClickListener2(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(item.getUserdata().getUid() + "");
                        }
                    });
                }
            };
            noticeListView.setAdapter(adapter);
        } else {
            adapter.setData(notices);
        }

    }

    /**
     * Maps the follow state to label, text colour and background: 0 not followed, 1 followed, 2
     * mutual (for example, 2 shows 相互关注). Any other value leaves the button unchanged.
     */
    private void updateFollowButton(NumTextView button, int followState) {
        switch (followState) {
            case 0:
                button.setText("关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_white));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
                break;
            case 1:
                button.setText("已关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black));
                break;
            case 2:
                button.setText("相互关注");
                button.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));
                button.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black));
                break;
        }
    }

    /**
     * Chooses the request from the current state: only 0 sends action 1 (follow); 1, 2 and any
     * other value send action 0 (unfollow).
     */
    private void followUser(final GetNoticeListResBean item, final NumTextView button) {
        int isfollow = item.getIsfollow();
        int uid = item.getUserdata().getUid();
        int action;
        switch (isfollow) {
            case 2:
                action = 0;
                break;
            case 1:
                action = 0;
                break;
            case 0:
                action = 1;
                break;
            default:
                action = 0;
                break;
        }

        followPresenter.follow(uid + "", action, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // On success the bean and button are set directly rather than reloaded. Following
                // sets 1 and unfollowing sets 0, so a mutual row (2) becomes 0 after unfollow, and
                // a later follow shows 1, not 2.
                if (action == 1) {
                    item.setIsfollow(1);
                    updateFollowButton(button, 1);
                } else if (action == 0) {
                    item.setIsfollow(0);
                    updateFollowButton(button, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    /**
     * The SELF flag is true only when the uid equals the one stored in user preferences; an empty
     * stored uid always gives false.
     */
    private void openUserPage(String uid) {
        boolean isSelf = false;
        Bundle bundle = new Bundle();
        SharedPreferences userPreferences = PreferencesHelper.getUserPreferences(activity);
        String userid = userPreferences.getString("uid", "");
        if (!TextUtils.isEmpty(userid)) {
            if (userid.equals(uid + "")) {
                isSelf = true;
            }
        }
        bundle.putString("UID", uid + "");
        bundle.putBoolean("SELF", isSelf);
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight, so a pull during loading does not reset page under
        // the pending request.
        if (!loading) {
            page = 1;
            refreshing = true;
            loadNotices();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            refreshing = false;
            // The page is advanced before the request and is rolled back on error, so a failed
            // load more retries that page on the next attempt.
            page += 1;
            loadNotices();
        }
    }

    private void loadNotices() {
        loading = true;

        JSONObject object = new JSONObject();
        try {
            object.put("type", 6);//消息类型：系统消息
            object.put("page", page);
            object.put("limit", pageSize);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            loading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "getMessageDataList", "getMessageDataList", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // Parses the business data as a JSON array of notices; a null or empty result is
                // handled below as an empty page.
                List<GetNoticeListResBean> lackMusicResBeens = JSON.parseArray(bean.getData().getBusinessdata(), GetNoticeListResBean.class);

                // A refresh drops the old rows by starting a new list, which initAdapter then
                // passes to the adapter.
                if (refreshing) {
                    noticeListView.stopRefresh();
                    notices = new ArrayList<>();
                } else noticeListView.stopLoadMore();

                if (lackMusicResBeens != null && lackMusicResBeens.size() > 0) {
                    // A short page marks the end. With pageSize 20, a page of 20 rows keeps
                    // load-more on, while a page of 7 turns it off.
                    if (lackMusicResBeens.size() < pageSize) {
                        noticeListView.setPullLoadEnable(false);
                    } else {
                        noticeListView.setPullLoadEnable(true);
                    }
                    notices.addAll(lackMusicResBeens);
                    showContent();
                    initAdapter();
                } else {
                    // No rows on page 1 shows the empty state. On a later page it only turns
                    // load-more off, and page stays advanced.
                    if (page == 1) {
                        showNoData();
                    } else {
                        noticeListView.setPullLoadEnable(false);
                        showToast("无更多数据");
                    }
                }

                loading = false;
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (refreshing) noticeListView.stopRefresh();
                else noticeListView.stopLoadMore();
                // A page-1 failure replaces the content with the error view; a later page keeps
                // the shown rows and only shows a toast.
                if (page == 1)
                    showLoadErrorMsg(msg + "");
                else
                    showToast(msg + "");
                // Only a failed load-more steps back; for example, a failure on page 3 returns
                // page to 2. A failed refresh stays at 1.
                if (!refreshing && page > 1) page -= 1;
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (refreshing) noticeListView.stopRefresh();
                else noticeListView.stopLoadMore();
                if (page == 1)
                    showLoadErrorMsg("");
                else
                    showToast("获取数据失败");
                if (!refreshing && page > 1) page -= 1;
                loading = false;
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        onRefresh();
    }

}
