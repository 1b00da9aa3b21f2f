// Stand-in for JShare's WechatMoments platform (vendor share SDK, not served): its platform name.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
