/*
 * Links a WeChat or Weibo account to the current user. bindPlatform clears any earlier
 * authorization, runs ShareSDK authorization, and posts messages from its callbacks to a
 * main-thread handler. Message code 1 shows a toast. Code 3 carries the platform id, token,
 * nickname and platform name in a Bundle and leads to bindThirdParty. That method sends the id and
 * token to the matching server bind call, shows a loading dialog meanwhile, and reports through
 * BindCallback when one was given.
 */
package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnotra.ivfassist.entity.ErrorLog;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.entity.WeiBoLoginOrRegisterParams;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.google.gson.JsonElement;

import java.util.HashMap;

import app.util.ToastUtils;

public class ThirdBindHelper {
    private final Activity activity;
    /**
     * May be null; notifyBindSuccess and notifyBindFailed both check it before calling.
     */
    private final BindCallback callback;

    public interface BindCallback {
        void bindSuccess(@NonNull String platform, @NonNull String nickName);

        void bindFailed(@Nullable String message);
    }

    public ThirdBindHelper(Activity activity, BindCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtils.postShort(msg.obj.toString());
            } else if (msg.what == 3) {
                Bundle bundle = (Bundle) msg.obj;
                bindThirdParty(bundle.getString("PlatformId", ""),
                        bundle.getString("PlatformToken", ""),
                        bundle.getString("PlatformName", ""),
                        bundle.getString("Platform", SinaWeibo.NAME));
            }
        }
    };

    private void bindWeChat(String openId, String token, String nickName, String platform) {
        WeChatLoginOrRegisterParams params = new WeChatLoginOrRegisterParams();
        params.setOpenid(openId);
        params.setToken(token);
        params.setType(1);
        // The dialog is dismissed in onComplete, and a server error reaches bindFailed as its
        // message text.
        LoadingDialog dialog = DialogHelper.createDialog(activity, null);
        dialog.show();
        TServerImpl.bindWeChat2(activity, params).subscribe(new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement data) {
                // The success callback receives the ShareSDK platform name and the user's
                // nickname. It is called before the base observer.
                notifyBindSuccess(platform, nickName);
                super.onNext(data);
            }

            @Override
            public void onError(int resultCode, String resultMessage) {
                notifyBindFailed(resultMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialog.forceDismiss();
            }
        });
    }

    /**
     * Same flow as bindWeChat, but fills the Weibo id and token fields.
     */
    private void bindWeibo(String openId, String token, String nickName, String platform) {
        WeiBoLoginOrRegisterParams params = new WeiBoLoginOrRegisterParams();
        params.setSinaid(openId);
        params.setSina_token(token);
        params.setType(1);
        LoadingDialog dialog = DialogHelper.createDialog(activity, null);
        dialog.show();
        TServerImpl.bindWeiBo2(activity, params).subscribe(new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement data) {
                notifyBindSuccess(platform, nickName);
                super.onNext(data);
            }

            @Override
            public void onError(int resultCode, String resultMessage) {
                notifyBindFailed(resultMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialog.forceDismiss();
            }
        });
    }

    private void notifyBindFailed(String message) {
        if (callback != null) {
            callback.bindFailed(message);
        }
    }

    private void notifyBindSuccess(String platform, String nickName) {
        if (callback != null) {
            callback.bindSuccess(platform, nickName);
        }
    }

    /**
     * Shows a loading dialog that each listener callback dismisses. A still-valid authorization is
     * removed, cookies included, before authorize, so the user authorizes again instead of the
     * stored account being reused.
     */
    public void bindPlatform(final String platformName) {
        final LoadingDialog dialog = DialogHelper.createDialog(activity, null);
        dialog.show();
        final Platform thirdPlatform = ShareSDK.getPlatform(platformName);
        thirdPlatform.SSOSetting(false);
        if (thirdPlatform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
            thirdPlatform.removeAccount(true);
        }
        thirdPlatform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onCancel(Platform platform, int action) {
                dialog.forceDismiss();
                Message msg = handler.obtainMessage(1, "取消绑定");
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                dialog.forceDismiss();
                // Besides the toast, the error is saved as a client error log naming the platform
                // and the failure message.
                Message msg = handler.obtainMessage(1, "第三方登录错误!错误原因:" + throwable.getMessage());
                handler.sendMessage(msg);

                ErrorLog errorLog = new ErrorLog(activity);
                errorLog.type = ErrorLog.TYPE_CLIENT;
                errorLog.message = "第三方登录错误,平台:" + platformName + ",错误:" + throwable.getMessage();
                Tools.saveErrorLog(activity, errorLog);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                dialog.forceDismiss();

                String userName = platform.getDb().getUserName();

                // Token, user id and nickname are read from the platform's local account store
                // after authorization and sent to the main thread under the keys the handler
                // reads.
                String platformToken = thirdPlatform.getDb().getToken();
                String platformId = thirdPlatform.getDb().getUserId();
                userName = thirdPlatform.getDb().getUserName();
                Log.d("@@", "onComplete-->  platformId:" + platformId + "   userName:" + userName);
                Bundle bundle = new Bundle(3);
                bundle.putString("PlatformToken", platformToken);
                bundle.putString("PlatformId", platformId);
                bundle.putString("Platform", platformName);
                bundle.putString("PlatformName", userName);
                Message msg = handler.obtainMessage(3, bundle);
                handler.sendMessage(msg);
            }
        });
        thirdPlatform.authorize();
    }

    /**
     * Any platform other than WeChat, including an empty name, is bound through the Weibo request.
     */
    protected void bindThirdParty(String platformId, String platformToken,
                                  String nickName, String platform) {
        if (Wechat.NAME.equals(platform)) {
            bindWeChat(platformId, platformToken, nickName, platform);
        } else {
            bindWeibo(platformId, platformToken, nickName, platform);
        }
    }
}
