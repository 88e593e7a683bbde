// Stand-in for JMessage's MessageDirect (a message sent by this user or received from the other one).
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
