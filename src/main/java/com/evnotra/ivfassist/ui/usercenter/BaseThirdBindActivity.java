/*
 * Runs ShareSDK authorization for WeChat or Weibo, then binds the returned account to the
 * signed-in user on the server. authorizePlatform shows the dialog and clears any still-valid
 * earlier authorization before starting a new one. Its listener dismisses the dialog and posts
 * messages to the handler: what=1 carries error or cancel text, and what=3 carries a Bundle with
 * the token, user id, user name and platform name. The handler shows what=1 text as a toast and
 * hands what=3 data to bindPlatform, which sends the matching bind request. Subclasses react
 * through onBindSuccess and onBindError, which do nothing here.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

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
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.google.gson.JsonElement;

import java.util.HashMap;

@Deprecated
public abstract class BaseThirdBindActivity extends SimpleToolBarActivity {

    /**
     * Message codes: 1 carries a String shown as a toast, and 3 carries the Bundle built in the
     * listener's onComplete. Any other code is ignored.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //显示第三方登陆出错
                    Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3: //第三方登录成功
                    Bundle data = (Bundle) msg.obj;

                    String openId = data.getString("PlatformId", "");
                    String token = data.getString("PlatformToken", "");
                    String nickName = data.getString("PlatformName");
                    // A Bundle without a platform name falls back to Weibo, so the bind goes down
                    // the Weibo path.
                    String type = data.getString("Platform", SinaWeibo.NAME);
                    bindPlatform(openId, token, nickName, type);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Lets the toolbar helper act only after the layout has been inflated.
        toolBarHelper.onContentViewSet();
    }

    /**
     * Called from a bind response's onNext with the platform name and the nickname taken from
     * authorization.
     */
    protected void onBindSuccess(String type, String nickName) {

    }

    /**
     * Receives the server's error message, which may be empty.
     */
    protected void onBindError(String msg) {

    }

    /**
     * Any type other than Wechat.NAME, null included, is bound as Weibo.
     */
    protected void bindPlatform(String openId, String token, String nickName, String type) {
        if (Wechat.NAME.equals(type))
            bindWeChat(openId, token, nickName, type);
        else
            bindWeibo(openId, token, nickName, type);
    }

    private void bindWeChat(final String openid, final String token, final String nickName, final String type) {
        WeChatLoginOrRegisterParams params = new WeChatLoginOrRegisterParams();
        params.setOpenid(openid);
        params.setToken(token);
        params.setType(1);
        final LoadingDialog dialog = DialogHelper.createDialog(this, null);
        dialog.show();
        // The dialog shown above is dismissed only in onComplete. onError reports through
        // onBindError and does not call the superclass.
        final ResponseObserver<JsonElement> observer = new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement bbsUserInfo) {
                onBindSuccess(type, nickName);
                super.onNext(bbsUserInfo);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                onBindError(errorMessage);

            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialog.forceDismiss();
            }
        };
        TServerImpl.bindWeChat2(this, params).subscribe(observer);
    }

    /**
     * 绑定微博
     */
    private void bindWeibo(final String openid, final String token, final String nickName, final String type) {
        // Same flow as bindWeChat, with the id and token placed in the Weibo-specific parameter
        // fields.
        WeiBoLoginOrRegisterParams params = new WeiBoLoginOrRegisterParams();
        params.setSinaid(openid);
        params.setSina_token(token);
        params.setType(1);
        final LoadingDialog dialog = DialogHelper.createDialog(this, null);
        dialog.show();
        final ResponseObserver<JsonElement> observer = new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement bbsUserInfo) {
                onBindSuccess(type, nickName);
                super.onNext(bbsUserInfo);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                onBindError(errorMessage);

            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialog.forceDismiss();
            }
        };
        TServerImpl.bindWeiBo2(this, params).subscribe(observer);
    }

    /**
     * 根据平台名称进行第三方账号验证，其称为为账号类型
     * {@link cn.sharesdk.wechat.friends.Wechat#NAME}
     * {@link cn.sharesdk.sina.weibo.SinaWeibo#NAME}
     */
    public void authorizePlatform(final String type, final LoadingDialog dialog) {
        // Every listener callback below dismisses this dialog, whatever the outcome.
        dialog.show();
        final Platform sharePlatform = ShareSDK.getPlatform(type);
        sharePlatform.SSOSetting(false);
        // A still-valid stored authorization is removed together with its cookies, so the user
        // goes through authorization again instead of reusing the old account.
        if (sharePlatform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
            sharePlatform.removeAccount(true);
        }
        // The listener reports to the handler with obtainMessage, using the what codes that
        // handleMessage switches on.
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {

            public void onError(Platform platform, int action, Throwable t) {
                dialog.forceDismiss();
                Message msg = handler.obtainMessage(1, "第三方登录错误!错误原因:" + t.getMessage());
                handler.sendMessage(msg);

                // Besides the toast, the failure is saved to the client error log, tagged with the
                // platform name.
                ErrorLog errorLog = new ErrorLog(getContext());
                errorLog.type = ErrorLog.TYPE_CLIENT;
                errorLog.message = "第三方登录错误,平台:" + type + ",错误:" + t.getMessage();
                Tools.saveErrorLog(getContext(), errorLog);
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                dialog.forceDismiss();
                platform.getDb().getUserName();

                String platformToken = sharePlatform.getDb().getToken();
                String platformId = sharePlatform.getDb().getUserId();
                String platformName = sharePlatform.getDb().getUserName();
                Log.d("@@", "onComplete-->  platformId:" + platformId + "   userName:" + platformName + "");

                // These keys must match the ones read in handleMessage case 3.
                Bundle data = new Bundle(3);
                data.putString("PlatformToken", platformToken);
                data.putString("PlatformId", platformId);
                data.putString("Platform", type);
                data.putString("PlatformName", platformName);
                Message msg = handler.obtainMessage(3, data);
                handler.sendMessage(msg);

            }

            public void onCancel(Platform platform, int action) {
                dialog.forceDismiss();
                // A cancel is reported like an error, as toast text through what=1.
                Message msg = handler.obtainMessage(1, "取消绑定");
                handler.sendMessage(msg);
            }
        });
        // Results arrive only through the listener set above, so the listener must be in place
        // before this call.
        sharePlatform.authorize();
    }
}
