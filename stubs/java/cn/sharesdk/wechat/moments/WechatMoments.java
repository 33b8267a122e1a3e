// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (WeChat Moments platform: sign-in and sharing fail with a reason).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
