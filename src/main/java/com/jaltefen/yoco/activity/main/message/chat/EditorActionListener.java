/*
 * Sends the chat input through ChatActivity.sendMessage when the keyboard's send action fires.
 */
package com.jaltefen.yoco.activity.main.message.chat;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入法的发送键发送消息
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    private final ChatActivity activity;

    private EditorActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(ChatActivity activity) {
        return new EditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND is consumed, and it returns true even for empty text. Other actions
        // return false and fall back to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String msgContent = activity.chatEdt.getText().toString();
            if (!TextUtils.isEmpty(msgContent)) {
                activity.sendMessage(msgContent);
            }
            return true;
        }
        return false;
    }
}
