// Stand-in for JShare's PlatformConfig (vendor share SDK, not served): app ids of the platforms shared to.
package cn.jiguang.share.android.api;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    final Map<String, String[]> platforms = new HashMap<>();

    public PlatformConfig setWechat(String appId, String appSecret) {
        platforms.put("Wechat", new String[]{appId, appSecret});
        platforms.put("WechatMoments", new String[]{appId, appSecret});
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        platforms.put("QQ", new String[]{appId, appKey});
        return this;
    }
}
