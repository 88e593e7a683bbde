// Stand-in for JShare's SinaWeibo platform (only its name constant).
package cn.jiguang.share.weibo;

public class SinaWeibo {
    public static final String Name = "SinaWeibo";
}
