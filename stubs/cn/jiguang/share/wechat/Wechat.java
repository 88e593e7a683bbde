// Stand-in for JShare's Wechat platform (only its name constant).
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
