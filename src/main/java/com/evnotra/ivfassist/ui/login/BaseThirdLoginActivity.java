/*
 * Runs third-party sign-in through ShareSDK for Weibo and WeChat and turns the result into an app
 * session. loginWithOther clears any cached authorization and authorizes. On success it posts the
 * platform id, token and user name to myHandler, which calls getAccessToken to pick the WeChat or
 * Weibo server request. The server reply either sends the user to phone binding or hands the
 * access token to exitAccountAndGetUser, which replaces the stored session, starts data sync and
 * closes the screen. lastLoginPlatform and lastLoginTime carry state between attempts to decide
 * the SSO flag, and btnGo, when a subclass sets it, is made clickable again after failures.
 */
package com.evnotra.ivfassist.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.ui.SyncInitDateActivity;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.entity.WeiBoLoginOrRegisterParams;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.push.PushMessageHandler;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.ChannelUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

public abstract class BaseThirdLoginActivity extends SimpleBaseActivity {
	/**
	 * Window in milliseconds (five minutes) within which a repeated attempt on the same platform
	 * counts as a retry in getSSOSetting.
	 */
	private static final long EXP_TIME = 300000;

	private static final String TAG = BaseThirdLoginActivity.class.getSimpleName();
	private String lastLoginPlatform;
	private long lastLoginTime;
	protected DefineProgressDialog pdialog;

	protected static final int WHAT_SHOWTOAST = 1;
	protected static final int WHAT_GETACCESSTOKEN = 3;

	/**
	 * ShareSDK callbacks are forwarded here as messages so the toast and the follow-up login
	 * request run on the looper this handler was created on rather than inside the callback.
	 */
	protected Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_SHOWTOAST:
					Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case WHAT_GETACCESSTOKEN:
					Bundle data = (Bundle) msg.obj;
					// Missing values fall back to an empty id and token, and to the Weibo platform
					// name when no platform was stored.
					getAccessToken(data.getString("PlatformId", ""),
							data.getString("PlatformToken", ""), data.getString("PlatformName"), data.getString("Platform", SinaWeibo.NAME));
			}
		}
	};

	protected View btnGo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdialog = DialogUtil.createProgressDialog(this, null);
	}

	/**
	 * Returns true only when the same platform is requested again less than EXP_TIME after the
	 * previous attempt, and records this attempt either way. Example: WeChat at 0 s then WeChat at
	 * 100 s gives true; a third tap at 450 s gives false, since the clock was reset at 100 s and
	 * 350 s have passed. onComplete and onCancel clear the record, so only attempts that end in an
	 * error or get no callback build up a retry.
	 */
	private boolean getSSOSetting(String platForm) {
		boolean sso = false;
		//用于判断是否是同一次一直点同一个平头登录
		if (platForm.equals(lastLoginPlatform)
				//登陆时间未超时
				&& System.currentTimeMillis() - lastLoginTime < EXP_TIME) {
			sso = true;
		}
		lastLoginPlatform = platForm;
		lastLoginTime = System.currentTimeMillis();
		return sso;
	}

	/**
	 * 第三方登录
	 *
	 * @param platformName the platform name
	 */
	public void loginWithOther(final String platformName) {

		DialogUtil.showDialog(pdialog);

		final Platform sharePlatform = ShareSDK.getPlatform(platformName);
		// A still-valid authorization is removed along with its web cookies, so each login goes
		// through authorize again and yields a fresh token instead of reusing a cached account.
		if (sharePlatform.isAuthValid()) {
			ShareSDK.removeCookieOnAuthorize(true);
			sharePlatform.removeAccount(true);
		}

		sharePlatform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				DialogUtil.dismissDialog(pdialog);
				if (btnGo != null)
					btnGo.setClickable(true);
				Message msg = myHandler.obtainMessage(WHAT_SHOWTOAST, "第三方登录错误!错误原因:" + throwable.getMessage());
				myHandler.sendMessage(msg);
			}

			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				DialogUtil.dismissDialog(pdialog);
				if (btnGo != null)
					btnGo.setClickable(true);
				//重置上次登录记录
				BaseThirdLoginActivity.this.lastLoginPlatform = "";
				BaseThirdLoginActivity.this.lastLoginTime = 0L;
				// Token, user id and user name are read from the platform's stored account record
				// after authorization, not from the callback map.
				String platformToken = sharePlatform.getDb().getToken();
				String platformId = sharePlatform.getDb().getUserId();
				String userName = sharePlatform.getDb().getUserName();
				Log.d("@@", "onComplete-->  platformId:" + platformId + "   userName:"
						+ userName);
				Bundle data = new Bundle(3);
				data.putString("PlatformToken", platformToken);
				data.putString("PlatformId", platformId);
				data.putString("Platform", platformName);
				data.putString("PlatformName", userName);
				Message msg = myHandler.obtainMessage(WHAT_GETACCESSTOKEN, data);
				myHandler.sendMessage(msg);
			}

			@Override
			public void onCancel(Platform platform, int i) {
				DialogUtil.dismissDialog(pdialog);
				//重置上次登录记录
				BaseThirdLoginActivity.this.lastLoginPlatform = "";
				BaseThirdLoginActivity.this.lastLoginTime = 0L;
			}
		});

		// The flag is set before authorize, which starts the flow that uses it.
		sharePlatform.SSOSetting(getSSOSetting(platformName));

		sharePlatform.authorize();
	}



	/**
	 * Only an exact match with Wechat.NAME takes the WeChat route; any other platform value,
	 * including the Weibo default, is sent as a Weibo login.
	 */
	protected void getAccessToken(final String platformId, final String platformToken, String platformName, final String platform) {
		if (Wechat.NAME.equals(platform)) {
			getAccessTokenByWeChat(platformId, platformToken);
		} else {
			getAccessTokenByWeiBo(platformId, platformToken);
		}
	}

	private void getAccessTokenByWeiBo(String platformId, String platformToken) {
		WeiBoLoginOrRegisterParams params = new WeiBoLoginOrRegisterParams();
		params.setSinaid(platformId);
		params.setSina_token(platformToken);
		params.setQudao(ChannelUtil.getChannel(this));

		DialogUtil.showDialog(pdialog);
		ApiRequests.loginOrRegister(this, params).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object o) {
				super.onNext(o);
				JsonObject object = ((JsonElement) o).getAsJsonObject();
				// uid stays 0 if the reply lacks it. The login type passed on is 1 for Weibo here
				// and 4 for WeChat in the sibling method.
				int uid = 0;
				if (object.has("uid")) {
					uid = object.get("uid").getAsInt();
				}
				// is_bind_phone must be present in the reply; 0 sends the user to
				// MobileBindActivity and returns before any token is stored.
				int isBindPhone = object.get("is_bind_phone").getAsInt();
				if (isBindPhone == 0) {
					MobileBindActivity.lanuch(BaseThirdLoginActivity.this, uid, 1);
					return;
				}
				if (object.has("access_token")) {
					spfUtil.setUid(uid);//先记录uid
					String accessToken = object.get("access_token").getAsString();
					// An empty token leaves only the uid recorded and starts no session.
					if (TextUtils.isEmpty(accessToken))
						return;
					exitAccountAndGetUser(accessToken, uid, 1);
				}
			}

			@Override
			public void onError(int code, String message) {
				super.onError(code, message);
				if (btnGo != null)
					btnGo.setClickable(true);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				DialogUtil.dismissDialog(pdialog);
			}
		});

	}


	private void getAccessTokenByWeChat(String platformId, String platformToken) {
		WeChatLoginOrRegisterParams params = new WeChatLoginOrRegisterParams();
        params.setOpenid(platformId);
        params.setToken(platformToken);
		params.setQudao(ChannelUtil.getChannel(this));

		DialogUtil.showDialog(pdialog);
		ApiRequests.loginOrRegister(this, params).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object o) {
				super.onNext(o);
				JsonObject object = ((JsonElement) o).getAsJsonObject();
				int uid = 0;
				if (object.has("uid")) {
					uid = object.get("uid").getAsInt();
				}
				int isBindPhone = object.get("is_bind_phone").getAsInt();
				if (isBindPhone == 0) {
					MobileBindActivity.lanuch(BaseThirdLoginActivity.this, uid, 4);
					return;
				}
				if (object.has("access_token")) {
					spfUtil.setUid(uid);//先记录uid
					String accessToken = object.get("access_token").getAsString();
					if (TextUtils.isEmpty(accessToken))
						return;
					exitAccountAndGetUser(accessToken, uid, 4);
				}
			}

			@Override
			public void onError(int code, String message) {
				super.onError(code, message);
				if (btnGo != null)
					btnGo.setClickable(true);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				DialogUtil.dismissDialog(pdialog);
			}
		});
	}

	/**
	 * 如果已有登录帐号,则退出上一个用户的帐号
	 *
	 * @param accessToken : 域名请求时使用的凭证
	 */
	protected void exitAccountAndGetUser(String accessToken, int uid, int type) {
		// A stored token means another account is signed in. Its push alias is unbound using the
		// old uid, which is read before clearPrefs wipes it. Preferences are then cleared so
		// nothing of that account carries into the new session.
		if (!TextUtils.isEmpty(spfUtil.getAccessToken())) {
			final int oldUid = spfUtil.getUid();
			PushMessageHandler.unbindAlias(application, ApiUrls.UNBIND_ALIAS + oldUid);

			Tools.clearPrefs(application);
		}

		// Token, uid and login type are written before the sync screen starts and before finish,
		// so the next screens see the new account.
		spfUtil.setAccessToken(accessToken);
		spfUtil.setUid(uid);
		spfUtil.setLoginType(type);

		// 同步数据,并跳转数据同步界面
		SyncInitDateActivity.launch(getContext());

		updateLimitData();

		finish();
	}

	//更新Ｐost文章图片定义
	public void updateLimitData() {
		// Fetched with the application context because the activity finishes right after this
		// call; the result is saved to shared preferences.
		ApiRequests.getPostImgLimit(IvfApplication.getInstance()).subscribe(new NetSubscriber() {
			@Override
			public void onNext(Object o) {
				handleLimit((PostImgLimit) o);
			}

			public void handleLimit(PostImgLimit limitData) {
				SharedPrefsUtil.saveLimitData(limitData);
			}
		});
	}
}
