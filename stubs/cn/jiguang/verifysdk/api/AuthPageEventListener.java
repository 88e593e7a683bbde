// Stand-in for JVerification's AuthPageEventListener (events of the SDK's authorisation page).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
