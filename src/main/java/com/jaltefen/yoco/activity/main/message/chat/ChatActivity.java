/*
 * Runs a one-to-one JMessage chat screen. onCreate binds the views, registers for JMessage events
 * and calls initConversation, which reads the target from the intent extras, loads or creates the
 * conversation and attaches a ChatMessageAdapter to the list. Text from the emoticon keyboard, the
 * bound send button or the IME send action reaches sendMessage, which sends through JMessageClient
 * and adds the message to the adapter at once. Incoming, offline, retracted and receipt events
 * arrive through the receiver methods and are filtered by targetId and targetAppKey. Pulling the
 * list down posts a delayed message to MessageHandler, which loads older history and restores the
 * scroll position.
 */
package com.jaltefen.yoco.activity.main.message.chat;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.userpage.MorePopupWindow;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.jiguangmsg.adapter.ChatMessageAdapter;
import com.jaltefen.yoco.othermodules.jiguangmsg.model.ConversationEvent;
import com.jaltefen.yoco.othermodules.jiguangmsg.model.JiguangMsgType;
import com.jaltefen.yoco.othermodules.jiguangmsg.model.UserExtra;
import com.jaltefen.yoco.othermodules.jiguangmsg.util.ChatSettings;
import com.jaltefen.yoco.othermodules.jiguangmsg.ui.ChatView;
import com.jaltefen.yoco.othermodules.jiguangmsg.ui.DropDownListView;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.toast.ToastManager;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnFuncKeyBoardListener so the keyboard can report its function panel opening
 * (onFuncPop) and closing (onFuncClose).
 */
public class ChatActivity extends BaseUIActivity implements FuncLayout.OnFuncKeyBoardListener {


    @BindView(R.id.chat_list_view)
    DropDownListView chatListView;
    @BindView(R.id.et_chat)
    EditText chatEdt;
    @BindView(R.id.btn_send)
    TextView sendBtn;
    @BindView(R.id.root_view)
    QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.chat_view)
    ChatView chatView;

    /**
     * Set from the intent extras in initConversation. Together with targetAppKey it decides which
     * incoming single-chat events belong to this screen.
     */
    private String targetId;
    private String targetAppKey;
    private ChatMessageAdapter chatAdapter;
    private UserExtra userExtra;
    private MorePopupWindow morePopupWindow;
    /**
     * Found by getSingleConversation, or created when none exists. onCreate, exitChat and
     * sendMessage all dereference it, so initConversation must run before any of them.
     */
    private Conversation conversation;

    private boolean active = true;
    /**
     * Used to post delayed drop-down messages. The handler keeps only a weak reference back to
     * this activity.
     */
    private final MessageHandler handler = new MessageHandler(this);

    @Override
    public void onDestroy() {
        // Unregistered before super so that no JMessage event reaches the onEvent methods after
        // the views are torn down.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Registering makes JMessage deliver MessageEvent, OfflineMessageEvent, retract and
        // receipt events to the onEvent and onEventMainThread methods below.
        JMessageClient.registerEventReceiver(this);

        activity=this;
        MyApplication.getInstance().addActivity(this);


        showContent();
        // Must come before the getTargetInfo call below, because conversation stays null until
        // initConversation assigns it.
        initConversation();



        // The target's region field is parsed as a JSON object into UserExtra. When the field is
        // empty, userExtra stays null and the more button does nothing.
        UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRegion())) {
            userExtra = JSON.parseObject(userInfo.getRegion(), UserExtra.class);
        }

        // Fetches the profile asynchronously. On status 0 with a non-empty nickname, the title set
        // from UNAME in initConversation is replaced by that nickname; otherwise the title stays
        // as it is.
        JMessageClient.getUserInfo(targetId, "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo userInfo) {
                if (status == 0 && userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {

                    setTitleText(userInfo.getNickname());
                }
            }
        });

        setRightImage(R.mipmap.more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without userExtra no uid is known, so no popup is shown.
                if (userExtra == null) {
                    return;
                }

                morePopupWindow = new MorePopupWindow(activity, chatView, new MorePopupWindow.BlackListCallback() {

                    @Override
                    public void onConfirm(final String uid) {
                        DialogManager.getInstance().reset(ChatActivity.this).setButtons("取消",
                                "确认").setCancelable(true).setTitle("确认加入黑名单？").setMessage("拉黑后，不再推送TA的视频给你，TA将不能给你发私信，你不能观看TA的作品，也不能给TA评论或点赞").setListener(new DialogClickListener() {
                            @Override
                            public void onPositiveClick(String content) {

                            }

                            @Override
                            public void onNegativeClick(String content) {
                                // Only the negative-button callback acts here: it sends the
                                // blacklist request for the uid the popup reported. The positive
                                // callback is empty.
                                addToBlacklist(uid);
                            }
                        }).show();
                    }
                });
                morePopupWindow.setUid("" + userExtra.getUid());
                morePopupWindow.show();
            }
        });

        initKeyboard();
    }

    /**
     * Wires the emoticon keyboard. Its edit text gets emoticon rendering and its panel reports to
     * emoticonListener. Size changes keep the list scrolled to the end, and its send button
     * follows the text.
     */
    private void initKeyboard() {
        com.keyboard.utils.EmoticonsUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(com.keyboard.utils.EmoticonsUtils.getCommonAdapter(this, emoticonListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });
        ekBar.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int start, int i1) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button switches to the disabled drawable whenever the field becomes
                // empty, including after sendMessage clears it.
                if (TextUtils.isEmpty(editable.toString())) {
                    ekBar.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg_disable);
                } else {

                    ekBar.getBtnSend().setBackgroundResource(R.drawable.btn_send_bg);
                }
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendIfNotEmpty ignores empty text, so tapping send with a blank field sends
                // nothing.
                sendIfNotEmpty(ekBar.getEtChat().getText().toString());
            }
        });
    }

    private void sendIfNotEmpty(String string) {
        if (!TextUtils.isEmpty(string)) {
            sendMessage(string);
        }
    }

    /**
     * Image emoticons are not sent as image content. The path is prefixed with [img] and goes out
     * as ordinary text, so a path p becomes the text "[img]p".
     */
    private void sendImageMessage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            sendIfNotEmpty("[img]" + imagePath);
        }
    }

    @Override
    public void onFuncPop(int h) {
        // When the emoticon or function panel opens, the list scrolls so the last message stays
        // visible above the panel.
        scrollToBottom();
    }

    @Override
    public void onFuncClose() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves the JMessage conversation entered in onResume and closes any open input panel.
        JMessageClient.exitConversation();
        ekBar.hideAllInputPanels();
    }

    @Override
    protected void onResume() {
        // Reads targetId from the intent again into a local that shadows the field. If the extra
        // is missing, no conversation is entered.
        String targetId = getIntent().getStringExtra("targetId");
        if (targetId != null) {
            JMessageClient.enterSingleConversation(targetId, getIntent().getStringExtra("targetAppKey"));
        }
        // Relies on onCreate having built chatAdapter. A pending ChatSettings refresh rebuilds the
        // whole conversation, and the flag is cleared afterwards so the rebuild happens once.
        chatAdapter.notifyDataSetChanged();
        if (ChatSettings.isNeedRefresh()) {
            initConversation();
            ChatSettings.setNeedRefresh(false);
        }
        super.onResume();
    }

    private void initConversation() {
        // The intent must carry extras, because getExtras() is dereferenced directly. It is
        // expected to hold targetId, and optionally UNAME and targetAppKey.
        String UNAME = getIntent().getExtras().getString("UNAME");
        targetId = getIntent().getExtras().getString("targetId");
        targetAppKey = getIntent().getExtras().getString("targetAppKey");


        if (!TextUtils.isEmpty(UNAME)) {
            setTitleText(""+UNAME);
        }

        chatEdt.setOnEditorActionListener(EditorActionListener.create(this));

        chatView.init();


        // Both the lookup and the creation pass an empty appkey; targetAppKey is used only for
        // event filtering and in onResume.
        conversation = JMessageClient.getSingleConversation(targetId, "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetId, "");
        }
        // A new adapter replaces any previous one, so a refresh from onResume rebinds the list to
        // a fresh adapter.
        chatAdapter = new ChatMessageAdapter(this, conversation, itemClickListener);
        chatView.setChatListAdapter(chatAdapter);

        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Only a touch-driven scroll closes the input panels; fling and idle states
                    // leave them as they are.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        ekBar.hideAllInputPanels();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        // Pulling past the top posts what=4131 with a one-second delay. MessageHandler then loads
        // older messages and ends the drop-down state.
        chatView.getListView().setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // 下拉加载更多消息
                handler.sendEmptyMessageDelayed(4131, 1000L);
            }
        });

        chatView.setToBottom();

        chatView.setConversation(conversation);
        ekBar.hideAllInputPanels();
    }

    private void scrollToBottom() {
        // Layout is requested first, and the selection is posted so it runs after that layout
        // pass, once a newly added row or a resized input area has been measured.
        chatListView.requestLayout();
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatListView
                        .getBottom());
            }
        });
    }

    /**
     * Handles taps in the emoticon panel. The delete key removes text from the edit field, and
     * image-type taps are sent at once through sendImageMessage. Other emoji or image content is
     * inserted as text at the cursor.
     */
    com.keyboard.interfaces.EmoticonClickListener emoticonListener = new com.keyboard.interfaces.EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, final int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                com.keyboard.utils.EmoticonsUtils.delClick((EditText) ekBar.getEtChat());
            } else {
                // A null item that is not the delete key is ignored.
                if (o == null) {
                    return;
                }

                if (actionType == com.keyboard.common.Constants.EMOTICON_CLICK_IMAGE) {
                    /** 发送已有表情 */

                    if (o instanceof com.keyboard.data.ImageInfo) {
                        sendImageMessage(((com.keyboard.data.ImageInfo) o).getImagePath());
                    }
                } else {
                    String content = null;
                    if (o instanceof com.sj.emoji.EmojiBean) {
                        content = ((com.sj.emoji.EmojiBean) o).emoji;
                    } else if (o instanceof com.keyboard.data.ImageInfo) {
                        content = ((com.keyboard.data.ImageInfo) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at selectionStart places the content at the cursor: with "ab|cd"
                    // and content X, the field becomes "abXcd".
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Bound by ButterKnife to btn_send through ChatActivity_ViewBinding. It reads chatEdt, not the
     * keyboard's edit text.
     */
    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        String content = chatEdt.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            sendMessage(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; exitChat finishes the activity after saving the conversation state.
        exitChat();
    }

    private void exitChat() {
        // The unread count is cleared and the draft is posted on EventBus before finish, so
        // subscribers receive whatever text is left in the field.
        conversation.resetUnreadCount();
        JMessageClient.exitConversation();
        EventBus.getDefault().post(new ConversationEvent.Builder().setType(JiguangMsgType.draft)
                .setConversation(conversation).setDraft(ekBar.getEtChat().getText().toString()).build());
        finish();
    }

    /**
     * Package-private so EditorActionListener can call it. It scrolls to the end and sends without
     * a read receipt. The message is added to the adapter immediately, without waiting for the
     * send result.
     */
    final void sendMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            scrollToBottom();

            Message msg = conversation.createSendMessage(new TextContent(message));
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(false);
            JMessageClient.sendMessage(msg, options);
            chatAdapter.addSentMessage(msg);
            // Clearing the field also fires afterTextChanged, which switches the send button to
            // its disabled look.
            ekBar.getEtChat().setText("");
        }
    }

    private ChatMessageAdapter.ItemClickListener itemClickListener = new ChatMessageAdapter.ItemClickListener() {
        @Override
        public void onItemClick(final int position, View v) {

        }
    };

    private void addToBlacklist(String uid) {
        // Builds a body of the form {"uid": uid} and posts it to addBlackList. Each of the three
        // callbacks shows one toast; request errors show the server's message.
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "addBlackList", "addBlackList", data, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                ToastManager.getInstance().show(activity, "加入黑名单成功");
            }

            @Override
            public void onRequestError(int state, String message) {
                ToastManager.getInstance().show(activity, message);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(activity, "加入黑名单失败");
            }
        });
    }

    public void d_() {

    }

    /**
     * Static, with a weak reference, so delayed messages queued on the main looper do not keep a
     * finished activity reachable. Once the activity is collected, messages are dropped.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<ChatActivity> activityRef;

        public MessageHandler(ChatActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {

                    // Sets the title from the bundle's groupName, but only while a conversation
                    // exists.
                    case 4133:
                        if (activity.conversation != null) {
                            msg.getData().getInt("membersCount");
                            String groupName = msg.getData().getString("groupName");

                            activity.setTitleText(groupName);
                        }
                        break;
                    // Sets the title to the jmui_group string.
                    case 4134:
                        msg.getData().getInt("membersCount");
                        activity.setTitleText(activity.getString(R.string.jmui_group));
                        break;
                    // Runs after the delayed drop-down post: it loads an older page, closes the
                    // drop-down header, then positions the list.
                    case 4131:
                        // 下拉加载更多消息
                        activity.chatAdapter.loadMoreMessages();
                        activity.chatView.getListView().onDropDownComplete();
                        // While more history remains, the selection moves to the adapter offset so
                        // the row seen before loading stays in view; on API 21 and up it sits
                        // below the header height. With no more history, the list jumps to the
                        // first row.
                        if (activity.chatAdapter.hasMoreMessages()) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                activity.chatView.getListView().setSelectionFromTop(activity.chatAdapter.getOffset(),
                                        activity.chatView.getListView().getHeaderHeight());
                            } else {
                                activity.chatView.getListView()
                                        .setSelection(activity.chatAdapter.getOffset());
                            }
                            activity.chatAdapter.refreshStartPosition();
                        } else {
                            activity.chatView.getListView().setSelection(0);
                        }
                        activity.chatView.getListView().setOffset(activity.chatAdapter.getOffset());
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * JMessage calls this on the main thread, so the adapter is changed directly.
     */
    public void onEventMainThread(MessageRetractEvent event) {
        Message retractedMessage = event.getRetractedMessage();
        chatAdapter.retractMessage(retractedMessage);
    }

    /**
     * JMessage delivers this event on a background thread, so view work is posted to the UI thread. The conversation
     * must be single and its target must match this chat's target and appkey.
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        if (conversation.getType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            String targetId = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            if (active && targetId.equals(this.targetId) && appKey.equals(targetAppKey)) {
                final List<Message> newMessageList = event.getOfflineMessageList();
                // A null or empty offline list changes nothing. Otherwise the list moves to the
                // end and the whole batch is added in one call.
                if (newMessageList != null && newMessageList.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatView.setToBottom();
                            chatAdapter.addMessages(newMessageList);
                        }
                    });
                }
            }
        }
    }

    /**
     * Receipt changes arrive on the main thread. Each meta updates the unreceipted count of the
     * message with that server id.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metaList = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : metaList) {
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCount = meta.getUnReceiptCnt();
            chatAdapter.setUnreceiptCount(serverMsgId, unReceiptCount);
        }
    }

    /**
     * Delivered off the main thread, so every check and all adapter work are posted to the UI
     * thread.
     */
    public void onEvent(MessageEvent event) {
        final Message msg = event.getMessage();
        runOnUiThread(new Runnable() {
            public void run() {
                if (msg.getTargetType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                    String targetId = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();


                    // Messages from other users, from other appkeys, or from non-single
                    // conversations are ignored here.
                    if (active && targetId.equals(ChatActivity.this.targetId) && appKey.equals(targetAppKey)) {
                        Message lastMsg = chatAdapter.getLastMessage();
                        // A message with the same id as the adapter's last message is treated as
                        // an update of that row and only redrawn, so it is not appended twice.
                        if (lastMsg != null && msg.getId() == lastMsg.getId()) {
                            chatAdapter.notifyDataSetChanged();
                        } else {
                            chatAdapter.addMessage(msg);
                        }
                    }
                }
            }
        });

    }

}
