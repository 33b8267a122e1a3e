/*
 * Receives requests from the WeChat client through ShareSDK's WechatHandlerActivity. A get-message
 * request starts this app's launch activity. A show-message request whose media object is an
 * app-extend object opens its extInfo as a link and closes this screen.
 */
package com.evnotra.ivfassist.wxapi;

import android.content.pm.PackageManager;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.evnotra.ivfassist.ui.other.CommonActivity;

/**
 * 微信分享入口
 * </br>
 * 注意：这里集中处理所有微信分享的处理回调，故被分享出去内容需通过微信客户端回传 resume url
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        //启动应用第一个页面
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        startActivity(packageManager.getLaunchIntentForPackage(packageName));
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            WXMediaMessage.IMediaObject mediaObject = msg.mediaObject;
            // Null messages and other media types are ignored, and the activity is then left open.
            if (mediaObject instanceof WXAppExtendObject) {
                WXAppExtendObject extendObject = (WXAppExtendObject) mediaObject;
                CommonActivity.openLink(this, extendObject.extInfo);
                this.finish();
            }
        }
    }

}
