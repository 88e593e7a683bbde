/*
 * Connects ChatActivity's ButterKnife fields to views in the inflated layout and routes btn_send
 * taps to onViewClicked. unbind later releases the fields and the click listener, and may run only
 * once.
 */
package com.jaltefen.yoco.activity.main.message.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.jiguangmsg.ui.ChatView;
import com.jaltefen.yoco.othermodules.jiguangmsg.ui.DropDownListView;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;
    private View sendBtnView;

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup requires the view to exist with the given type; the string names the field
        // in the error raised when it does not.
        target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'chatListView'", DropDownListView.class);
        target.chatEdt = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'chatEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'onViewClicked'");
        target.sendBtn = Utils.castView(view, R.id.btn_send, "field 'sendBtn'", TextView.class);
        sendBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.ekBar = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'ekBar'", QqEmoticonsKeyBoard.class);
        target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ChatView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A second unbind fails with IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatListView = null;
        target.chatEdt = null;
        target.sendBtn = null;
        target.ekBar = null;
        target.chatView = null;

        // Removing the listener stops the button from holding the activity through it.
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
    }
}
