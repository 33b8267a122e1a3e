// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (entry for WeChat callbacks; no WeChat client calls it here).
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/** No WeChat client hands requests over, so the screen closes at once. */
public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
