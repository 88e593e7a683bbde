// Stand-in for JVerification's PreLoginListener (result of prefetching the phone number).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
