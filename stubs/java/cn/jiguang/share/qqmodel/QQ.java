// Stand-in for JShare's QQ platform (vendor share SDK, not served): its platform name.
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
