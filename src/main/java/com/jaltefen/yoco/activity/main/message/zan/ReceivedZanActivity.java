/*
 * Shows the user's received zan entries in a pull-to-refresh, load-more XListView and routes taps
 * to the matching detail page or user page. onRefresh resets to page 1 and onLoadMore advances the
 * page, and both call loadZanList. Its callback replaces or extends zanList, then builds or
 * updates the adapter. The loading flag blocks a second request while one is running. The
 * refreshing flag tells the callback which indicator to stop and whether to drop the old rows.
 */
package com.jaltefen.yoco.activity.main.message.zan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getzanlist.GetZanListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被点赞的消息
 */
public class ReceivedZanActivity extends BaseUIActivity implements XListView.IXListViewListener {


    @BindView(R.id.zan_list_view)
    XListView zanListView;
    private boolean initialized = true;

    private Activity activity2;
    /**
     * The rows the adapter shows. A refresh replaces this list with a new object, so updateAdapter
     * must hand the adapter the current list again.
     */
    private List<GetZanListResBean> zanList = new ArrayList<>();
    private CommonAdapter2<GetZanListResBean> adapter;
    private int page = 1;
    /**
     * A reply shorter than this disables load-more.
     */
    private final int pageSize = 20;//默认20
    /**
     * Set by the caller before loadZanList: true for a refresh from page 1, false for load-more.
     */
    private boolean refreshing = false;//是否刷新中
    /**
     * Prevents overlapping requests. loadZanList sets it at the start, and every exit path of the
     * request clears it.
     */
    private boolean loading = false;//是否加载中


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_received_zan);
        ButterKnife.bind(this);
        activity2 = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("点赞");
        initListView();
        loadZanList();
    }

    //VIew总逻辑------------------------------------------------------------------------------

    private void initListView() {
        zanListView.setPullLoadEnable(true);
        zanListView.setPullRefreshEnable(true);
        zanListView.setXListViewListener(this);
        zanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView keeps its refresh header at position 0, so list position n maps to
                // zanList index n-1.
                GetZanListResBean data = zanList.get(position - 1);
                // Only vstatus 1 counts as available, and any other value shows a "deleted" toast
                // instead of navigating. Media types 1, 2 and 3 open the video, image-text and
                // post details, and any other type does nothing.
                if (1 != data.getMediadata().getVstatus()) {
                    showToast("该作品已被删除");
                } else {
                    if (data.getMediadata().getType() == 1) {
                        openVideoDetail(false, "", "" + data.getMediadata().getVid());
                    } else if (data.getMediadata().getType() == 2) {
                        openImageTextDetail("", "" + data.getMediadata().getVid());
                    } else if (data.getMediadata().getType() == 3) {
                        openPostDetail("", "" + data.getMediadata().getVid());
                    }
                }
            }
        });
    }

    private void updateAdapter() {
        if (adapter == null) {
            // Created once over zanList. convert runs for each row as it is shown, so every view
            // whose visibility depends on the data is set in each branch to undo state left by a
            // recycled row.
            adapter = new CommonAdapter2<GetZanListResBean>(activity2, zanList, R.layout.item_list_zan_recivied) {
                @Override
                public void convert(int position, ViewHolder2 holder, GetZanListResBean data) {
                    HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                    headerView.setHeaderUrl(data.getUserdata().getHeadimage(), data.getUserdata().getSex(), data.getUserdata().getIsuper(), 2);
                    // The type icon shows only for type 1 media.
                    holder.setVisible(R.id.type_img, data.getMediadata().getType() == 1);
                    if(data.getMediadata().getVstatus() != 1){
                        holder.setText2(R.id.cover_txt, "该作品已被删除");
                        holder.setVisible(R.id.cover_txt, true);
                        holder.setVisible(R.id.cover_img_layout, false);
                    } else {
                        // Deleted media shows a text note. A type 3 item with no cover image shows
                        // its title as text. Every other case loads the cover image, with
                        // app_bitmap_game as placeholder and error image.
                        if (data.getMediadata().getType() == 3 && TextUtils.isEmpty(data.getMediadata().getVimg())) {
                            holder.setVisible(R.id.cover_img_layout, false);
                            holder.setVisible(R.id.cover_txt, true);
                            holder.setText2(R.id.cover_txt, "" + data.getMediadata().getVtitle());
                        } else {
                            holder.setVisible(R.id.cover_img_layout, true);
                            holder.setVisible(R.id.cover_txt, false);
                            ImageLoader2.getInstance().loadImage(activity2, (ImageView) holder.getView(R.id.video_cover_img), "" + data.getMediadata().getVimg(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
                        }
                    }
                    holder.setText2(R.id.user_name_txt, "" + data.getUserdata().getUname());
                    String showTime = DateUtils.formatRelativeTime(data.getCreatetime());
                    // The empty check turns a null or empty formatted time into an empty label.
                    showTime = "" + (TextUtils.isEmpty(showTime) ? "" : showTime);
                    holder.setText2(R.id.time_txt, showTime);
                    //点赞评论的区别
                    if (data.getDtype() == 1) {//1-表示作品点赞
                        holder.setText2(R.id.title_txt, "点赞了你的作品");
                        holder.setVisible(R.id.comment_txt, false);
                    } else if (data.getDtype() == 2) {//2-表示评论点赞
                        holder.setText2(R.id.title_txt, "点赞了你的评论");
                        holder.setVisible(R.id.comment_txt, true);
                        String commentStr = "我的评论：" + data.getMycontdata().getCommentcont();
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_txt), commentStr);
                    } else if (data.getDtype() == 3) {//3-表示提问点赞
                        holder.setText2(R.id.title_txt, "点赞了你的提问");
                        holder.setVisible(R.id.comment_txt, true);
                        String commentStr = "我的提问：" + data.getMycontdata().getQuestion();
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_txt), commentStr);
                    } else if (data.getDtype() == 4) {//4-表示回答点赞
                        holder.setText2(R.id.title_txt, "点赞了你的回答");
                        holder.setVisible(R.id.comment_txt, true);
                        String commentStr = "我的回答：" + data.getMycontdata().getAnswer();
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_txt), commentStr);
                    }
                    // The listener is set again on each bind, so it captures this row's data and
                    // opens that user's page.
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUserPage(data.getUserdata().getUid());
                        }
                    });
                }
            };
            zanListView.setAdapter(adapter);
        } else {
            // setData points the adapter at the current zanList, which is needed after a refresh
            // replaces the list object.
            adapter.setData(zanList);
        }
    }


    /**
     * SELF is true only when a non-empty stored "uid" preference equals the uid as text; for
     * example, a stored "42" and uid 42 give true.
     */
    private void openUserPage(int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", "" + uid);
        String myUid = PreferencesHelper.getUserPreferences(activity2).getString("uid", "");
        boolean isSelf = !TextUtils.isEmpty(myUid) && myUid.equals("" + uid);
        bundle.putBoolean("SELF", isSelf);
        ActivityNavigator.getInstance().startActivity(activity2, UserPageActivity.class, bundle);
    }

    //ListView刷新--------------------------------------------------------------------------------------

    @Override
    public void onRefresh() {
        // Ignored while a request is running. Otherwise it restarts from page 1 and marks
        // refreshing, so the callback replaces the old rows.
        if (loading) return;
        page = 1;
        refreshing = true;
        loadZanList();
    }

    @Override
    public void onLoadMore() {
        // Also ignored while loading. Clearing refreshing makes the callback append to zanList
        // instead of replacing it.
        if (loading) return;
        refreshing = false;
        // The page is advanced before the request and is rolled back if it fails, so a failed
        // load more retries that page.
        page++;
        loadZanList();
    }

    //跳转-----------------------------------------------------------------------------------------------

    private void openVideoDetail(boolean isAnim, String type, String vid) {
        // vid and type go into the bundle, with type under the "commentId" key, and isAnim is
        // always put as false.
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        bundle.putString("commentId", type);
        bundle.putBoolean("isAnim", false);
        ActivityNavigator.getInstance().startActivity(activity2, VideoDetailActivity.class, bundle);
    }

    private void openPostDetail(String type, String vid) {
        // Post details and image-text details each receive only the media id, under "VID".
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vid);
        ActivityNavigator.getInstance().startActivity(activity2, PostDetailActivity.class, bundle);
    }

    private void openImageTextDetail(String type, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vid);
        ActivityNavigator.getInstance().startActivity(activity2, ImageTextDetailActivity.class, bundle);
    }

    //数据请求----------------------------------------------------------------------------------------------

    private void loadZanList() {

        // loading is set before the request is built. The JSON error path clears it again so that
        // later refresh or load-more calls are not blocked.
        loading = true;
        JSONObject object = new JSONObject();
        try {
            object.put("type", 4);
            object.put("page", page);
            // The body asks for type 4 at the current page, with a limit of 20 that matches
            // pageSize.
            object.put("limit", 20);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            loading = false;
            return;
        }
        RequestManager.getInstance().post(activity2, "getMessageDataList", "getMessageDataList", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                List<GetZanListResBean> data = JSON.parseArray(responseBean.getData().getBusinessdata(),
                        GetZanListResBean.class);
                // On refresh, the header indicator stops and zanList becomes a new empty list
                // before the reply's rows are added, so the old rows disappear only once a
                // successful reply arrives.
                if (refreshing) {
                    zanListView.stopRefresh();
                    zanList = new ArrayList<GetZanListResBean>();
                } else {
                    zanListView.stopLoadMore();
                }
                if (data != null && data.size() > 0) {
                    // For example, 20 items leave load-more on and 7 items turn it off; in both
                    // cases the items are appended and the adapter is updated.
                    if (data.size() < pageSize) {
                        zanListView.setPullLoadEnable(false);
                    } else {
                        zanListView.setPullLoadEnable(true);
                    }
                    zanList.addAll(data);
                    showContent();
                    updateAdapter();
                } else {
                    // An empty reply on page 1 shows the no-data state. On a later page it
                    // disables load-more and shows a "no more data" toast, keeping page as
                    // advanced.
                    if (page == 1) {
                        showNoData();
                    } else {
                        zanListView.setPullLoadEnable(false);
                        showToast("无更多数据");
                    }
                }
                loading = false;
            }

            @Override
            public void onRequestError(int i, String s) {
                if (refreshing) zanListView.stopRefresh(); else zanListView.stopLoadMore();
                // On page 1 the whole screen shows the error. On a later page only a toast
                // appears, and the advance made in onLoadMore is undone.
                if (page == 1) {
                    showLoadErrorMsg(""+s);
                } else {
                    page--;
                    showToast(""+s);
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (refreshing) zanListView.stopRefresh(); else zanListView.stopLoadMore();
                // Same handling as an error reply, but with no server message to show.
                if (page == 1) {
                    showLoadErrorMsg("");
                } else {
                    page--;
                    showToast("获取数据失败");
                }
                loading = false;
            }
        });
    }

    /**
     * Reloading is a refresh: it restarts from page 1 unless a request is already running.
     */
    public void onReload() {
        onRefresh();
    }
}
