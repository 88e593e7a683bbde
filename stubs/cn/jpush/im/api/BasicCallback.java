// Stand-in for JMessage's BasicCallback (result of an IM call: 0 on success, else an error code and text).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
