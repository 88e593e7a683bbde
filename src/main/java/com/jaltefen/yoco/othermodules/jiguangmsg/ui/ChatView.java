/*
 * Wraps the chat screen's DropDownListView. init must run after the layout is inflated and before
 * setChatListAdapter, getListView or setToBottom, since they all use the list field it fills.
 * setConversation only clears the conversation's unread count.
 */
package com.jaltefen.yoco.othermodules.jiguangmsg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.jpush.im.android.api.model.Conversation;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.jiguangmsg.adapter.ChatMessageAdapter;

/**
 * The chat screen's message area around its DropDownListView (id chat_list_view).
 */
public class ChatView extends RelativeLayout {

    private DropDownListView listView;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        listView = findViewById(R.id.chat_list_view);
    }

    /** opening a conversation reads its messages */
    public void setConversation(Conversation conversation) {
        conversation.resetUnreadCount();
    }

    public void setChatListAdapter(ChatMessageAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public DropDownListView getListView() {
        return listView;
    }

    /** new messages keep the list at its end */
    public void setToBottom() {
        // Always-scroll transcript mode makes the list jump to the end whenever the adapter later
        // gains rows; setSelection then moves it to the last row right away.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setSelection(listView.getCount() - 1);
    }
}
