/*
 * Turns ShareSDK authorization callbacks into events on the RxJava emitter created in
 * WebUrlHandler.authorizeWechat. Success emits the openid and token as bind parameters, while
 * cancel and failure emit an error with code 2.
 */
package com.evnotra.ivfassist.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.lib.bznettools.CustomerExection;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;

class WechatAuthListener implements PlatformActionListener {
    final ObservableEmitter<WeChatLoginOrRegisterParams> emitter;
    final Platform authPlatform;

    WechatAuthListener(ObservableEmitter<WeChatLoginOrRegisterParams> emitter, Platform authPlatform) {
        this.emitter = emitter;
        this.authPlatform = authPlatform;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        WeChatLoginOrRegisterParams params = new WeChatLoginOrRegisterParams();
        // The openid and token are read from the stored platform db, not from the callback's map.
        params.setOpenid(authPlatform.getDb().getUserId());
        params.setToken(authPlatform.getDb().getToken());
        params.setType(1); // 1: 微信
        emitter.onNext(params);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        emitter.onError(new CustomerExection(new BaseFiled<>(2, "绑定取消")));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The throwable's message may be null; bindWechat then shows its default "binding failed"
        // text.
        String message = throwable.getMessage();
        emitter.onError(new CustomerExection(new BaseFiled<>(2, message)));
    }
}
