// Stand-in for JShare's BaseResponseInfo (base of the answers an AuthListener receives).
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
