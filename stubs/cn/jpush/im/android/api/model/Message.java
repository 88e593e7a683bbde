// Stand-in for JMessage's Message (one IM message as held in one user's conversation).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final int id;
    long serverMessageId;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final UserInfo targetInfo;
    private final MessageDirect direct;
    MessageStatus status;
    long createTime;
    private BasicCallback sendCompleteCallback;

    Message(int id, MessageContent content, UserInfo fromUser, UserInfo targetInfo, MessageDirect direct,
            MessageStatus status) {
        this.id = id;
        this.content = content;
        this.fromUser = fromUser;
        this.targetInfo = targetInfo;
        this.direct = direct;
        this.status = status;
        this.createTime = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    /**
     * Fixed at single because this stub keeps only single chats, whereas JMessage gives the type
     * of the message's own conversation.
     */
    public ConversationType getTargetType() {
        return ConversationType.single;
    }

    /** The other user of the conversation this message belongs to. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getTargetID() {
        return targetInfo.getUserName();
    }

    public String getTargetAppKey() {
        return targetInfo.getAppKey();
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return sendCompleteCallback;
    }
}
