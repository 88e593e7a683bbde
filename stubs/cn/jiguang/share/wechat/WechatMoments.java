// Stand-in for JShare's WechatMoments platform (only its name constant).
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
