// Stand-in for JShare's QZone platform (only its name constant).
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
