// Stand-in for JMessage's ConversationType (only single chats are held by the stand-in).
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}
