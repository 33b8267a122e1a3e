// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (platform registry; the platforms can neither sign in nor share).
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();

    static {
        for (Platform p : new Platform[]{new WechatMoments(), new Wechat(), new SinaWeibo(), new QQ(), new QZone()}) {
            PLATFORMS.put(p.getName(), p);
        }
    }

    private ShareSDK() {
    }

    public static boolean isDebug() {
        return false;
    }

    /** Null for a name that is no known platform. */
    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }

    public static Platform[] getPlatformList() {
        return PLATFORMS.values().toArray(new Platform[0]);
    }

    /**
     * The argument is ignored in this stub, unlike ShareSDK, where it sets whether web cookies are
     * cleared when a platform authorizes.
     */
    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        Platform p = PLATFORMS.get(platformName);
        if (p != null) {
            p.setDevInfo(devInfo);
        }
    }

    /** Each map names its platform under "platformName". */
    public static void setPlatformDevInfos(List<? extends Map<String, ?>> infos) {
        for (Map<String, ?> info : infos) {
            Platform p = PLATFORMS.get(String.valueOf(info.get("platformName")));
            if (p != null) {
                p.setDevInfo(new HashMap<String, Object>(info));
            }
        }
    }
}
