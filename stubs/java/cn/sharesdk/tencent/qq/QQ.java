// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (QQ platform: sign-in and sharing fail with a reason).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
