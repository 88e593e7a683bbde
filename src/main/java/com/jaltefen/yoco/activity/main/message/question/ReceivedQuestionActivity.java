/*
 * Shows received questions (message type 5) in a pull-to-refresh XListView, 20 per page, and opens
 * the related video, image-text or text post, or a user's page, on tap. onRefresh and onLoadMore
 * set page and refreshing and call loadQuestions, whose callback fills questions and creates or
 * refreshes the adapter. The loading flag keeps requests from overlapping. Each row picks its
 * cover and text from the bean's status fields. The retry listener registered in onCreate calls
 * showContent and loadQuestions again after the error view is shown.
 */
package com.jaltefen.yoco.activity.main.message.question;

import android.content.SharedPreferences;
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
import com.jaltefen.yoco.beans.getrecivedquestion.GetRecivedQuestionResBean;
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
 * 消息--提问页面
 */
public class ReceivedQuestionActivity extends BaseUIActivity implements XListView.IXListViewListener {

    /**
     * Rows behind both the adapter and the item-click lookup; a successful refresh replaces the
     * list, and other successful loads append to it.
     */
    private List<GetRecivedQuestionResBean> questions = new ArrayList<>();

    private CommonAdapter2 adapter;

    @BindView(R.id.recived_comment_list_view)
    XListView recivedCommentListView;

    /**
     * 1-based page sent to the server; onRefresh resets it, onLoadMore advances it, and a failed
     * later page steps it back.
     */
    private int page = 1;

    private final int pageSize = 20;

    /**
     * True for a pull-to-refresh request; it selects list replacement and which indicator to stop.
     * The first load from onCreate runs with it false.
     */
    private boolean refreshing = false;

    /**
     * Set while a request is in flight; it blocks onRefresh and onLoadMore, and every exit path of
     * loadQuestions clears it.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recived_comment);
        ButterKnife.bind(this);
        activity = this;

        MyApplication.getInstance().addActivity(this);
        setTitleText("提问");

        initListView();
        loadQuestions();
        // Registered after the first request; a retry re-runs loadQuestions with whatever page and
        // refreshing hold at that moment.
        setReloadListener(ReceivedQuestionRetryCallback.create(this));
    }

    private void initListView() {
        //设置允许加载更多
        recivedCommentListView.setPullLoadEnable(true);
        //允许下啦刷新
        recivedCommentListView.setPullRefreshEnable(true);
        //添加回调接口
        recivedCommentListView.setXListViewListener(this);
        recivedCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Click positions are one past the index in questions, so position 1 opens
                // questions[0].
                GetRecivedQuestionResBean item = questions.get(i - 1);
                // Only vstatus 1 opens a detail page, and any other value shows a toast. A type
                // other than 1, 2 or 3 does nothing.
                if (1 != item.getVstatus()) {
                    showToast("该作品已被抓走");
                    return;
                } else if (item.getType() == 1) {//1视频动态 2贴图动态 3文字动态
                    openVideoDetail(1, "", item.getVid() + "");
                } else if (item.getType() == 2) {
                    openImageTextDetail(true, "", item.getVid() + "");
                } else if (item.getType() == 3) {
                    openPostDetail(1, "", item.getVid() + "");
                }
            }
        });
    }

    /**
     * The first call builds and attaches the adapter. Later calls pass the current questions,
     * which is needed after a refresh replaces that list.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter2<GetRecivedQuestionResBean>(activity, questions, R.layout.item_list_zan_recivied) {
                @Override
                public void convert(int position, ViewHolder2 holder, final GetRecivedQuestionResBean item) {
                    HeaderView headerView = holder.getView(R.id.header_view);

                    headerView.setHeaderUrl(item.getUserdata().getHeadimage(), item.getUserdata().getSex(), item.getUserdata().getIsuper(), 2);
                    //是否是视频
                    holder.setVisible(R.id.type_img, item.getType() == 1);
                    //用户昵称
                    holder.setText2(R.id.user_name_txt, item.getUserdata().getUname() + "");
                    //时间
                    String strTime = DateUtils.formatRelativeTime(item.getQuestiontime());
                    holder.setText2(R.id.time_txt, strTime == null ? "" : strTime + "");
                    //封面
                    if (item.getVstatus() != 1) {
                        holder.setVisible(R.id.cover_img_layout, false);
                        holder.setVisible(R.id.cover_txt, true);
                        holder.setText2(R.id.cover_txt, "该作品已被删除");
                    } else if (item.getType() == 3 && TextUtils.isEmpty(item.getVimg())) {
                        holder.setVisible(R.id.cover_img_layout, false);
                        holder.setVisible(R.id.cover_txt, true);
                        holder.setText2(R.id.cover_txt, item.getVtitle() + "");
                    } else {
                        holder.setVisible(R.id.cover_img_layout, true);
                        holder.setVisible(R.id.cover_txt, false);
                        ImageLoader2.getInstance().loadImage(activity,
                                (ImageView) holder.getView(R.id.video_cover_img),
                                item.getVimg() + "",
                                R.mipmap.app_bitmap_game,
                                R.mipmap.app_bitmap_game);
                    }

                    //提问内容
                    if (item.getQuestionstatus() != 1) {
                        holder.setText2(R.id.title_txt, "该提问已被删除");
                        holder.setVisible(R.id.comment_txt, false);
                    } else if (TextUtils.isEmpty(item.getAnswer())) {
                        //"提问：xxxxx"
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.title_txt), "提问：" + item.getQuestion());
                        holder.setVisible(R.id.comment_txt, false);
                    } else {
                        //"回答：xxxxxx"
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.title_txt), "回答：" + item.getAnswer());

                        //是否是我的提问
                        holder.setVisible(R.id.comment_txt, true);
                        // The question is marked as the viewer's own when questionuid equals the
                        // uid in user preferences; otherwise it is prefixed with replydata's
                        // uname. Preferences are read on every bind of an answered row.
                        boolean isCommentSelf = false;
                        SharedPreferences userPreferences = PreferencesHelper.getUserPreferences(activity);
                        String userid = userPreferences.getString("uid", "");
                        if (!TextUtils.isEmpty(userid)) {
                            if (userid.equals(item.getQuestionuid() + "")) {
                                isCommentSelf = true;
                            }
                        }
                        //"我的提问：xxxxxx"
                        if (isCommentSelf) {
                            EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_txt),
                                    "我的提问：" + item.getQuestion());
                        } else {
                            //“xxx的提问：xxxxxx”
                            EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_txt),
                                    item.getReplydata().getUname() + "的提问：" + item.getQuestion());
                        }
                    }

                    holder.setOnClickListener2(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(item.getUserdata().getUid());
                        }
                    });
                    holder.setOnClickListener2(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(item.getUserdata().getUid());
                        }
                    });
                    // Unlike the row tap, this passes 0 or false as scrollState and isShowCommnet,
                    // so the same detail pages open with different extras.
                    holder.setOnClickListener2(R.id.cover_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 != item.getVstatus()) {
                                showToast("该作品已被删除");
                                return;
                            } else if (item.getType() == 1) {//1视频动态 2贴图动态 3文字动态
                                openVideoDetail(0, "", item.getVid() + "");
                            } else if (item.getType() == 2) {
                                openImageTextDetail(false, "", item.getVid() + "");
                            } else if (item.getType() == 3) {
                                openPostDetail(0, "", item.getVid() + "");
                            }
                        }
                    });
                }
            };
            recivedCommentListView.setAdapter(adapter);
        } else {
            adapter.setData(questions);
        }

    }

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight, so a pull during loading does not reset page under
        // the pending request.
        if (!loading) {
            page = 1;
            refreshing = true;
            loadQuestions();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            refreshing = false;
            // The page is restored on failure, so a later load more requests the failed page
            // again.
            page += 1;
            loadQuestions();
        }
    }

    /**
     * Declared here so the retry callback in this package can call it.
     */
    @Override
    protected void showContent() {
        super.showContent();
    }

    /**
     * Package-private and final so ReceivedQuestionRetryCallback can call it. It sets loading,
     * builds the type-5 request for page and pageSize, and applies the response in the callback.
     */
    final void loadQuestions() {
        loading = true;

        JSONObject object = new JSONObject();
        try {
            object.put("type", 5);//消息类型：提问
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
                // Parses the business data as a JSON array of questions; a null or empty result is
                // treated below as an empty page.
                List<GetRecivedQuestionResBean> lackMusicResBeens = JSON.parseArray(bean.getData().getBusinessdata(), GetRecivedQuestionResBean.class);

                if (refreshing) {
                    recivedCommentListView.stopRefresh();
                    // A refresh starts a new list, which initAdapter then passes to the adapter.
                    questions = new ArrayList<>();
                } else recivedCommentListView.stopLoadMore();

                if (lackMusicResBeens != null && lackMusicResBeens.size() > 0) {
                    // With pageSize 20, a full page of 20 keeps load-more on, while 7 rows mark
                    // the last page and turn it off.
                    if (lackMusicResBeens.size() < pageSize) {
                        recivedCommentListView.setPullLoadEnable(false);
                    } else {
                        recivedCommentListView.setPullLoadEnable(true);
                    }
                    questions.addAll(lackMusicResBeens);
                    showContent();
                    initAdapter();
                } else {
                    // An empty page 1 shows the empty state. An empty later page turns load-more
                    // off and leaves page advanced.
                    if (page == 1) {
                        showNoData();
                    } else {
                        recivedCommentListView.setPullLoadEnable(false);
                        showToast("无更多数据");
                    }
                }

                loading = false;
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (refreshing) recivedCommentListView.stopRefresh();
                else recivedCommentListView.stopLoadMore();
                // Page 1 errors show the error view, which the retry listener reloads from. A
                // later page keeps its rows, shows a toast and steps back; for example, a failed
                // page 3 returns page to 2.
                if (page == 1)
                    showLoadErrorMsg(msg + "");
                else {
                    showToast(msg + "");
                    page -= 1;
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (refreshing) recivedCommentListView.stopRefresh();
                else recivedCommentListView.stopLoadMore();
                if (page == 1)
                    showLoadErrorMsg("");
                else {
                    showToast("获取数据失败");
                    page -= 1;
                }
                loading = false;
            }
        });
    }

    /**
     * The SELF flag is true only when the uid matches the stored uid; an empty stored uid always
     * gives false.
     */
    private void openUserPage(int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid + "");
        boolean isCommentSelf = false;
        SharedPreferences userPreferences = PreferencesHelper.getUserPreferences(activity);
        String userid = userPreferences.getString("uid", "");
        if (!TextUtils.isEmpty(userid)) {
            if (userid.equals(uid + "")) {
                isCommentSelf = true;
            }
        }
        bundle.putBoolean("SELF", isCommentSelf);
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    /**
     * Every caller here passes an empty commentId; scrollState is 1 from the row tap and 0 from
     * the cover tap, and isAnim is always false.
     */
    private void openVideoDetail(int type, String commentId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        bundle.putString("commentId", commentId);
        bundle.putInt("scrollState", type);
        bundle.putBoolean("isAnim", false);
        ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, bundle);
    }

    private void openPostDetail(int type, String commentId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", vid + "");
        bundle.putString("COMMENT_ID", commentId + "");
        bundle.putInt("scrollState", type);
        ActivityNavigator.getInstance().startActivity(activity, PostDetailActivity.class, bundle);
    }

    /**
     * isShowCommnet is true from the row tap and false from the cover tap.
     */
    private void openImageTextDetail(boolean isShowCommnet, String commentId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", vid + "");
        bundle.putString("COMMENT_ID", commentId + "");
        bundle.putBoolean("isShowCommnet", isShowCommnet);
        ActivityNavigator.getInstance().startActivity(activity, ImageTextDetailActivity.class, bundle);
    }

    @Override
    public void onLoginSuccess() {
        onRefresh();
    }

}
