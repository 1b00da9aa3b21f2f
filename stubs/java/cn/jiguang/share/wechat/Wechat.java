// Stand-in for JShare's Wechat platform (vendor share SDK, not served): its platform name.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
