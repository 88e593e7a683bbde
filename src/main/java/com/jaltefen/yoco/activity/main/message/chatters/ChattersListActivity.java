/*
 * Shows a paged list of chat partners fetched by the "getChattersList" request, ten rows per page.
 * loadChatters posts the current page number and appends the parsed rows to the shared chatters
 * list. It then advances currentPage and hands the list to an adapter that is built on first use.
 * Setting currentPage back to 1 before a load makes the next success replace the list instead of
 * appending to it. Each row can open a chat, open a user page, or, on long press, show a
 * MorePopupWindow whose relieve callback runs removeChatter, which reloads from page 1 after a
 * successful removal.
 */
package com.jaltefen.yoco.activity.main.message.chatters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.message.chat.ChatActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getchatterslist.GetChattersListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.jiguangmsg.model.ConversationEvent;
import com.jaltefen.yoco.othermodules.jiguangmsg.model.JiguangMsgType;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChattersListActivity extends BaseUIActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.notice_txt)
    TextView noticeTxt;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * 1-based page sent by the next loadChatters call; it advances only after a non-empty page
     * arrives, so a failed or empty load asks for the same page again.
     */
    private int currentPage = 1;//当前开始加载的页数
    private final int pageSize = 10;//每页数量
    private CommonAdapter adapter;//适配器
    /**
     * Backing list held by the adapter; loadChatters changes it in place and refreshAdapter then
     * only notifies, so the field must not be reassigned.
     */
    private List<GetChattersListResBean> chatters = new ArrayList<>();
    /**
     * One popup is shared by all rows; each long press sets its target uid before showing it.
     */
    private MorePopupWindow morePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_chatters_list);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("聊友");
        initList();
        // The first load starts before the reload listener is set; that listener shows the content
        // again and retries the same page, since currentPage is unchanged after a failure.
        loadChatters();
        setReloadListener(() -> {
            showContent();
            loadChatters();
        });
        // Anchored to the root layout so the popup appears at the bottom of the whole screen; its
        // relieve callback passes the last long-pressed uid to removeChatter.
        morePopupWindow = new MorePopupWindow(activity, rootView, new MorePopupWindow.RelieveListener() {
            @Override
            public void onRelieve(String uid) {
                removeChatter(uid);
            }
        });

    }

    /**
     * 初始化控件
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both gestures are switched off here, so the listener below does not run from pulling the
        // list unless these flags are turned on.
        recyclerView.setPullRefreshEnabled(false);  //是否允许下拉刷新
        recyclerView.setLoadingMoreEnabled(false);  //是否允许上拉加载更多
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            //下拉
            @Override
            public void onRefresh() {
                //滚动到顶部时并且已经触发刷新才执行
                currentPage = 1;
                // Resetting to page 1 makes the next successful response clear the list before new
                // rows are added.
                loadChatters();
            }

            //上拉
            @Override
            public void onLoadMore() {
                //已经滚动到底部并且触发加载更多才执行
                loadChatters();
            }
        });
    }

    /**
     * 设置适配器
     */
    private void refreshAdapter() {
        // The adapter is created on the first non-empty page and bound to the chatters list; later
        // calls only notify it of changes.
        if (adapter == null) {
            adapter = new CommonAdapter<GetChattersListResBean>(activity, R.layout.item_recycler_view_chatters, chatters) {
                @Override
                protected void convert(ViewHolder holder, final GetChattersListResBean chatter, int position) {
                    HeaderView headerView = holder.getView(R.id.header_view);
                    headerView.setHeaderUrl(chatter.getHeadimage(),chatter.getSex(),chatter.getIsuper(),2);//头像
                    holder.setText(R.id.user_name_txt, chatter.getUname());//名字
                    // The null check comes after the chatter has already been used above; this
                    // branch covers both a null and an empty signature.
                    if (chatter == null || TextUtils.isEmpty(chatter.getSign())) {
                        holder.setText(R.id.sign_txt, getString(R.string.sign_default));//个性签名
                    } else {
                        holder.setText(R.id.sign_txt, ""+ chatter.getSign());//个性签名
                    }

                    holder.setOnLongClickListener(R.id.item_layout, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The uid is stored on the shared popup when the row is pressed, so a
                            // later relieve acts on the row pressed last.
                            morePopupWindow.setTargetUid(""+chatter.getUid());
                            morePopupWindow.show();
                            // Returning true consumes the long press, so the item click does not
                            // also run.
                            return true;
                        }
                    });

                    holder.setOnClickListener(R.id.chart_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chat button does nothing when isLoggedIn returns false.
                            if (isLoggedIn()){
                                String targetId = "" + chatter.getUid();
                                // Chat accounts are addressed as "YOCO_" plus the uid, so uid 42
                                // becomes "YOCO_42".
                                String username = "YOCO_" + targetId;
                                Conversation conversation = JMessageClient.getSingleConversation(username, "");
                                if (null == conversation) {
                                    // When no local conversation exists for that name, one is
                                    // created and posted on the default EventBus as a
                                    // createConversation event.
                                    conversation = Conversation.createSingleConversation(username, "");
                                    EventBus.getDefault().post(new ConversationEvent.Builder().setType(JiguangMsgType.createConversation).setConversation(conversation).build());//发送消息
                                }
                                if (null != conversation) {
                                    // UNAME, targetAppKey and targetId are the keys ChatActivity
                                    // receives, all taken from the conversation.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("UNAME", conversation.getTitle());
                                    bundle.putString("targetAppKey", conversation.getTargetAppKey());
                                    bundle.putString("targetId", "" + conversation.getTargetId());
                                    ActivityNavigator.getInstance().startActivity(activity, ChatActivity.class, bundle);
                                } else {
                                    showToast("数据异常");
                                }
                            }
                        }
                    });

                    // The whole row, the name and the avatar each open the same user page for this
                    // uid.
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUserPage(""+chatter.getUid());
                        }
                    });

                    holder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUserPage(""+chatter.getUid());
                        }
                    });

                    holder.setOnClickListener(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUserPage(""+chatter.getUid());
                        }
                    });

                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求聊友
     */
    final void loadChatters() {
        String url = "getChattersList";
        JSONObject js = new JSONObject();
        try {
            // Page and limit are sent as strings, so the second load sends page "2" and limit
            // "10".
            js.put("page",""+currentPage);
            js.put("limit",""+ pageSize);//一页获取10个
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, url, url, js, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {

                // The business data is a JSON array string parsed into row beans; a null or empty
                // result goes to the no-data branch.
                List<GetChattersListResBean> tempArr = JSON.parseArray(responseBean.getData().getBusinessdata(), GetChattersListResBean.class);
                if (tempArr != null && tempArr.size() > 0) {
                    recyclerView.refreshComplete();
                    // A page shorter than pageSize marks the end, for example 7 rows against a
                    // size of 10. On the very first page the adapter is still null, so no-more is
                    // cleared even for a short page.
                    if (adapter != null && tempArr.size() < pageSize) {
                        recyclerView.setNoMore(true);//没有更多了
                    } else {
                        recyclerView.setNoMore(false);//有更多数据
                    }

                    //刷新下拉时
                    if (currentPage == 1 && chatters != null && chatters.size() > 0)
                        chatters.clear();

                    showContent();
                    setNoDataTextVisible(false);
                    setNoDataMsg("空空如也，什么都没找到啊T_T");
                    // The page number goes up before the rows are added, so after page 1 loads the
                    // next call asks for page 2.
                    currentPage++; //页数叠加
                    chatters.addAll(tempArr);//添加数据
                    refreshAdapter();//刷新适配器
                } else {
                    // An empty first page shows the no-data view with its hint; an empty later
                    // page only tells the list there is no more.
                    if (currentPage == 1) {
                        showNoData();
                        setNoDataTextVisible(true);
                        setNoDataMsg("发起提问，与作者建立聊友关系");
                        setNoDataText("暂无聊友");
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }

            }

            @Override
            public void onRequestError(int code, String msg) {
                recyclerView.refreshComplete();//完成刷新
                // A failure on page 1 replaces the content with an error view tied to the reload
                // listener; on later pages the loaded rows stay and only a toast appears.
                if (currentPage == 1) {
                    showLoadErrorMsg(""+msg);// Load data failed
                } else {
                    showToast(""+msg);// Load data failed
                }
            }

            @Override
            public void onRequestFailed() {
                recyclerView.refreshComplete();//完成刷新
                if (currentPage == 1) {
                    showLoadErrorMsg("");// Load data failed
                } else {
                    showToast("获取数据失败");// Load data failed
                }
            }
        });
    }

    /**
     * 解除关系
     *
     * @param uid
     */
    private void removeChatter(String uid) {
        String url = "removeChatters";
        JSONObject js = new JSONObject();
        try {
            js.put("uid",""+uid);
            js.put("page",""+currentPage);
            js.put("limit",""+pageSize);//一页获取10个
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, url, url, js, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // After a successful removal the list reloads from page 1, which clears and
                // refills chatters so the removed row disappears.
                showContent();
                currentPage = 1;
                loadChatters();
            }

            // The error and failure callbacks are empty, so a failed removal leaves the list as it
            // is and shows no message.
            @Override
            public void onRequestError(int code, String msg) {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * 打开用户主页
     */
    private void openUserPage(String targetUid) {
        Bundle bundle = new Bundle();
        boolean isSelf = false;
        // The stored login uid decides SELF: it is true only when it equals the target uid, and an
        // empty stored uid gives false.
        String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
        if(!TextUtils.isEmpty(uid)){
            if(uid.equals(""+targetUid)){
                isSelf = true;
            }
        }
        bundle.putString("UID",""+targetUid);
        bundle.putBoolean("SELF",isSelf);
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    /**
     * After login the list starts again from page 1, so the next success replaces the rows fetched
     * before.
     */
    @Override
    public void onLoginSuccess() {
        //登录成功刷新列表
        currentPage = 1;
        loadChatters();
    }
}
