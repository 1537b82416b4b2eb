/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): one Platform per known
 * platform name (Wechat, WechatMoments, SinaWeibo); an unknown name gives null, as in the SDK.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!"Wechat".equals(name) && !"WechatMoments".equals(name) && !"SinaWeibo".equals(name)) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
