// Stand-in for JShare's QQ platform (only its name constant).
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
