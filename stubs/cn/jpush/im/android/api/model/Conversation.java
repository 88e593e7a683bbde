// Stand-in for JMessage's Conversation (one user's single chat with another user: its messages, newest last, and
// its unread count).
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public class Conversation {

    final UserInfo owner;
    final UserInfo target;
    final List<Message> messages = new ArrayList<>();
    int unreadCount;

    Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** The logged-in user's conversation with username, created if new; null when nobody is logged in. */
    public static Conversation createSingleConversation(String username, String appKey) {
        // The appKey argument is ignored and users are found by name alone, whereas JMessage uses
        // it to reach a user of another app.
        return ImStore.conversation(username, true);
    }

    public ConversationType getType() {
        // Always single here, whereas JMessage conversations may also be group or chatroom ones.
        return ConversationType.single;
    }

    public Object getTargetInfo() {
        return target;
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public String getTargetAppKey() {
        return target.getAppKey();
    }

    public String getTitle() {
        return target.getDisplayName();
    }

    public Message createSendMessage(MessageContent content) {
        synchronized (ImStore.class) {
            Message message = new Message(ImStore.nextMessageId(), content, owner, target, MessageDirect.send,
                    MessageStatus.created);
            messages.add(message);
            return message;
        }
    }

    public int getUnReadMsgCnt() {
        synchronized (ImStore.class) {
            return unreadCount;
        }
    }

    public void resetUnreadCount() {
        synchronized (ImStore.class) {
            unreadCount = 0;
        }
    }

    public Message getLatestMessage() {
        synchronized (ImStore.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    /** All messages, oldest first. */
    public List<Message> getAllMessage() {
        synchronized (ImStore.class) {
            return new ArrayList<>(messages);
        }
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (ImStore.class) {
            List<Message> newestFirst = new ArrayList<>(messages);
            Collections.reverse(newestFirst);
            int from = Math.min(offset, newestFirst.size());
            int to = Math.min(from + limit, newestFirst.size());
            return new ArrayList<>(newestFirst.subList(from, to));
        }
    }
}
