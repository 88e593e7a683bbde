// Stand-in for JMessage's ContentType (kind of a message's content; the stand-in sends text).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, custom, eventNotification, prompt
}
