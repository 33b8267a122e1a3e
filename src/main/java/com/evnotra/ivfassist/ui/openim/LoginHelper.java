/*
 * Keeps one shared IM session for the app and stores what the IM and forum side reports into
 * shared preferences. initSdk runs at application start and builds the kit only when a previous
 * automatic login left both a user id and an app key. startSession logs in with stored
 * credentials, or first asks the server for an account. It also saves user tags and whether any
 * third-party account is bound. Every login goes through initImKit, then login2, because login2
 * needs a kit. Once a kit exists, the P2P and tribe push listeners turn the first pushed message
 * into a CommonMessage row and send a broadcast.
 */
package com.evnotra.ivfassist.ui.openim;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.env.TcmsEnvType;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.Oauth;
import com.evnotra.ivfassist.entity.OauthItem;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginHelper {
	/**
	 * Assigned only in startSession, yet the dialog buttons, fetchAccountAndLogin, fetchUserTags
	 * and updateBindingState all read it, so they rely on startSession having run first.
	 */
	private SharedPrefsUtil loginStore = null;
	private DbUtils dbUtils = null;
	/**
	 * Shared by both push listeners; each push replaces it with a fresh CommonMessage before
	 * filling it in.
	 */
	private CommonMessage commonMessage = null;
	/**
	 * Set by initSdk and passed to every ApiRequests call, so startSession depends on initSdk
	 * having run.
	 */
	private Application application;
	private List<Map<YWTribe, YWTribeMember>> tribeMembers = new ArrayList<>();
	/**
	 * Created eagerly when the class loads; getInstance always returns this same object.
	 */
	private static LoginHelper instance = new LoginHelper();
	private ShowDialogListener showDialogListener = null;

	public static LoginHelper getInstance() {
		return instance;
	}

	public interface ShowDialogListener {
		void onShowDialog(int dialogType);
	}

	public void setShowDialogListener(ShowDialogListener showDialogListener) {
		this.showDialogListener = showDialogListener;
	}

	/**
	 * 已知账号列表
	 */
	public static final String[] knownIds = { "32405887", "2038218", "1150964", "32356973", "1", "9", "159755", "766229", "788551", "1061544", "1150964", "1158977",
			"1196798", "1204117", "1248531", "1280914", "1320711", "1321446", "1544188", "1559703", "1795299", "1928647", "1973510", "1993471", "2038218", "2155274",
			"32356973", "32358978", "32392811", "32405887", "32505327", "32582317", "32805323", "32813519", "33285464", "34575321", "35031957" };

	/**
	 * 返回im界面变量
     */
	private YWIMKit imKit;
	/**
	 * Null until initImKit runs; NotificationInitHelper.init and the push listeners read it
	 * through this getter.
	 */
	public YWIMKit getImKit() {
		return imKit;
	}

	/**
	 * im 初始化
     */
	public void initImKit(String userId,String appkey) {
		// The kit must be assigned before registerPushListeners, which returns at once while imKit
		// is null.
		imKit = (YWIMKit)YWAPI.getIMKitInstance(userId, appkey);
		imKit = (YWIMKit)YWAPI.getIMKitInstance(userId, appkey);
		// 注册消息推送监听
		registerPushListeners();
		ImSettingHelper.init();
	}

	/**
	 * 初始化云旺SDK
	 */
	public void initSdk(Application application){
		Log.d("test7","test7 initSDK");
		this.application = application;
		// Values the SDK kept from an earlier automatic login; either may be empty on a first run.
		String loginUserId = IMAutoLoginInfoStoreUtil.getLoginUserId();
		String appkey = IMAutoLoginInfoStoreUtil.getAppkey();
		TcmsEnvType env = EnvManager.getInstance().getCurrentEnvType(this.application);
		// Only the ONLINE and PRE environments init with the saved app key, and only when one
		// exists; the SDK is then initialised again with the app's own key in every case.
		if (env == TcmsEnvType.ONLINE || env == TcmsEnvType.PRE) {
			if(!TextUtils.isEmpty(appkey)){
				YWAPI.init(this.application, appkey);
			}
		}
		//自己需要登录的云旺账号使用的appkey
		YWAPI.init(this.application, "YOUR_OPENIM_APP_KEY");

		Log.d("test7","test7 userId: " + loginUserId + ",appkey: " + appkey + "");
		// With no stored user id or key, imKit stays null here until a later initImKit call, for
		// example from startSession.
		if (!TextUtils.isEmpty(loginUserId) && !TextUtils.isEmpty(appkey)) {
			LoginHelper loginHelper = LoginHelper.getInstance();
			loginHelper.initImKit(loginUserId,appkey);
		}
		// Enables notifications only if the kit was built just above.
		NotificationInitHelper.init();

		//初始化默认表情
		YWSmilyMgr.setSmilyInitNotify(new YWSmilyMgr.SmilyInitNotify() {
			@Override
			public void onDefaultSmilyInitOk() {
				YWSmilyMgr.setSmilyInitNotify(null);
			}
		});
	}

	/**
	 * 判断账号是否已经登录
     */
	public boolean isLoggedIn(){
		// A login still in progress counts as logged in, so this is true for both success and
		// logining, and false whenever the kit is null.
		boolean islog = imKit != null && (imKit.getIMCore().getLoginState() == YWLoginState.success || imKit.getIMCore().getLoginState() == YWLoginState.logining);
		return islog;
	}

	/**
	 * 显示异地登录提示
     */
	public void showLoginElsewhereDialog(final Context context, final String userId) {
		// Any other Context throws IllegalArgumentException, because the dialog is shown through a
		// FragmentActivity's support fragment manager.
		if (context instanceof FragmentActivity)
		{
			CommonDialogFragment dialogFragment = new CommonDialogFragment();
			dialogFragment.setMessage("您的帐号在其他地方登录了，请重新登录！")
					.setLeftButtonText("稍后再说")
					.setRightButtonText("登录")
					.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
						@Override
						public void onButtonClick(CommonDialogFragment dialog, boolean isLeft) {
							// Only the right button logs in again; the left one does nothing more.
							// The kit is rebuilt from the stored account first, because login2 is
							// a no-op while imKit is null.
							if (!isLeft) {
								String account = loginStore.getImAccount();
								String password = loginStore.getImPassword();
								initImKit(account, "YOUR_OPENIM_APP_KEY");
								login2(account, password, "YOUR_OPENIM_APP_KEY", new IWxCallback() {
									@Override
									public void onSuccess(Object... objects) {
										// The toast and chat appear only on success; errors and
										// progress are ignored, so a failed login leaves the user
										// on the current screen.
										Toast.makeText(context, "登录成功！", Toast.LENGTH_SHORT).show();
										ChatLauncher.openP2PChat(context,userId);
									}

									@Override
									public void onError(int code, String msg) {
									}

									@Override
									public void onProgress(int pro) {
									}
								});
							}
						}
					});
			// All three dialogs use this same tag.
			dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "BINT_TIP_DIALOG");
		} else
		{
			throw new IllegalArgumentException("context is not type of FragmentActivity");
		}
	}

	/**
	 * 显示异地登录提示
     */
	public void showLoginElsewhereDialogWithExtra(final Context context, final String userId,final int unreadCount) {
		// Same flow as showLoginElsewhereDialog, except the reopened P2P chat also receives
		// unreadCount.
		if (context instanceof FragmentActivity)
		{
			CommonDialogFragment dialogFragment = new CommonDialogFragment();
			dialogFragment.setMessage("您的帐号在其他地方登录了，请重新登录！")
					.setLeftButtonText("稍后再说")
					.setRightButtonText("登录")
					.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
						@Override
						public void onButtonClick(CommonDialogFragment dialog, boolean isLeft) {
							if (!isLeft) {
								String account = loginStore.getImAccount();
								String password = loginStore.getImPassword();
								initImKit(account, "YOUR_OPENIM_APP_KEY");
								login2(account, password, "YOUR_OPENIM_APP_KEY",
										new IWxCallback() {
											@Override
											public void onSuccess(Object... objects) {
												Toast.makeText(context, "登录成功！", Toast.LENGTH_SHORT).show();
												ChatLauncher.openP2PChatWithCount(context,userId,unreadCount);
											}

											@Override
											public void onError(int code, String msg) {
											}

											@Override
											public void onProgress(int pro) {
											}
										}
								);
							}
						}
					});
			dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "BINT_TIP_DIALOG");
		} else
		{
			throw new IllegalArgumentException("context is not type of FragmentActivity");
		}
	}

	/**
	 * 显示异地登录提示
     */
	public void showLoginElsewhereDialogWithId(final Context context, final long tribe) {
		// Same flow again, but the success path reopens the tribe chat whose id is passed in.
		if (context instanceof FragmentActivity)
		{
			CommonDialogFragment dialogFragment = new CommonDialogFragment();
			dialogFragment.setMessage("您的帐号在其他地方登录了，请重新登录！")
					.setLeftButtonText("稍后再说")
					.setRightButtonText("登录")
					.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
						@Override
						public void onButtonClick(CommonDialogFragment dialog, boolean isLeft) {
							if (!isLeft) {
								String account = loginStore.getImAccount();
								String password = loginStore.getImPassword();
								initImKit(account, "YOUR_OPENIM_APP_KEY");
								login2(account, password, "YOUR_OPENIM_APP_KEY", new IWxCallback() {
									@Override
									public void onSuccess(Object... objects) {
										Toast.makeText(context, "登录成功！", Toast.LENGTH_SHORT).show();
										ChatLauncher.openTribeChat(context,tribe);
									}

									@Override
									public void onError(int code, String msg) {
									}

									@Override
									public void onProgress(int pro) {
									}
								});
							}
						}
					});
			dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "BINT_TIP_DIALOG");
		} else
		{
			throw new IllegalArgumentException("context is not type of FragmentActivity");
		}
	}

	/**
	 * 登录云旺
	 * @param userId 账号
	 * @param userPassword 密码
	 * @param appKey appKey
	 * @param lis 回调
     */
	public void login2(final String userId, final String userPassword, final String appKey, IWxCallback lis) {
		// When the kit is null nothing happens and lis is never called, so callers run initImKit
		// first.
		if (imKit != null) {
			YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, userPassword);
			// An empty key or one of the two named keys sets server type 0 and a plain password
			// type; any other key keeps the defaults from createLoginParam.
			if (TextUtils.isEmpty(appKey) || appKey.equals("cntaobao") || appKey.equals("cnhhupan")) {
				loginParam.setServerType(0);
				loginParam.setPwdType(YWPwdType.pwd);
			}
			imKit.getLoginService().login(loginParam, lis);
		}
	}

	/**
	 * 注册云旺监听消息推送
	 */
	private void registerPushListeners() {
		// Listeners can only attach once initImKit has built a kit.
		if (imKit == null) {
			return;
		}
		IYWConversationService conversationService = imKit.getConversationService();

		// 一定要把之前注册的移除掉，再重新注册，如果调用添加两遍，就会出现单聊推送两遍的情况。
		conversationService.removeP2PPushListener(p2pPushListener);
		conversationService.addP2PPushListener(p2pPushListener);

		conversationService.removeTribePushListener(tribePushListener);
		conversationService.addTribePushListener(tribePushListener);
	}

	/**
	 * Only the first message of each push is stored; a null or empty list is ignored.
	 */
	private IYWP2PPushListener p2pPushListener = new IYWP2PPushListener() {
		@Override
		public void onPushMessage(IYWContact oppositeUser, List<YWMessage> messages) {
			if(messages != null && messages.size() != 0){
				YWMessage ywMessage = messages.get(0);
				String showTitle = null;

				YWUserInfo ywUserInfo = null;
				// A failed profile lookup or cast is swallowed, leaving ywUserInfo null so the
				// text falls back to the bare content.
				try {
					ywUserInfo = (YWUserInfo)LoginHelper.getInstance().getImKit().getContactService().getContactProfileInfo(oppositeUser.getUserId(), "YOUR_OPENIM_APP_KEY");
				} catch (Exception e){
				}


				commonMessage = null;
				if(commonMessage == null){
					commonMessage = new CommonMessage();
				}
				commonMessage.setType("openim");
				commonMessage.setTitle("私信");
				// If toUid's result is not a number, the exception is caught and the uid stays
				// unset.
				try{
					commonMessage.setUid(Integer.valueOf(ChatLauncher.toUid(oppositeUser.getUserId())));
				} catch (Exception e) {

				}
				// With show name X and content "hi", the stored text is "X:hi"; with a null or
				// empty name it is just "hi".
				if(ywUserInfo != null && ywUserInfo.getShowName() != null)
					if(!TextUtils.isEmpty(ywUserInfo.getShowName()))
						showTitle = ywUserInfo.getShowName();
				if(showTitle != null){
					commonMessage.setMessage(showTitle +":"+ywMessage.getContent());
				}else{
					commonMessage.setMessage(ywMessage.getContent());
				}
				commonMessage.setDateline(ywMessage.getTime());
				commonMessage.setIsnew(1);
				// The count comes from the kit as a whole rather than from this conversation.
				commonMessage.setCount(LoginHelper.getInstance().getImKit().getUnreadCount());
				// Saved through DbUtils, then the broadcast lets listening screens show a
				// new-message mark.
				DbUtils.getInstance().updateOneCommonMessage(commonMessage);

				Intent msg_point = new Intent("com.evnotra.ivfassist.action_msg_show_point");
				IvfApplication.getInstance().sendBroadcast(msg_point);
			}
		}
	};

	private IYWTribePushListener tribePushListener = new IYWTribePushListener() {

		@Override
		public void onPushMessage(YWTribe tribe,List<YWMessage> messages) {
			// Same handling as the P2P listener, but prefixes the tribe name and never sets a uid.
			if(messages != null && messages.size() != 0){
				YWMessage ywMessage = messages.get(0);
				commonMessage = null;
				if(commonMessage == null){
					commonMessage = new CommonMessage();
				}
				commonMessage.setType("openim");
				commonMessage.setTitle("私信");
				if(!TextUtils.isEmpty(tribe.getTribeName()))
					commonMessage.setMessage(tribe.getTribeName() +":"+ywMessage.getContent());
				else
					commonMessage.setMessage(ywMessage.getContent());
				commonMessage.setDateline(ywMessage.getTime());
				commonMessage.setIsnew(1);
				commonMessage.setCount(LoginHelper.getInstance().getImKit().getUnreadCount());
				DbUtils.getInstance().updateOneCommonMessage(commonMessage);

				Intent msg_point = new Intent("com.evnotra.ivfassist.action_msg_show_point");
				IvfApplication.getInstance().sendBroadcast(msg_point);
			}
		}
	};

	/**
	 * 注册消息生命周期监听
	 */
	private IYWMessageLifeCycleListener messageLifeCycleListener;
	/**
	 * Messages are sent unchanged and send results ignored. The old listener is cleared before the
	 * new one is set. Any exception, including a null imKit, is swallowed.
	 */
	public void registerMessageLifeCycleListener() {
		messageLifeCycleListener = new IYWMessageLifeCycleListener() {
			@Override
			public YWMessage onMessageLifeBeforeSend(YWConversation conversation, YWMessage message) {
				// 消息即将发送，返回原消息对象
				return message;
			}

			@Override
			public void onMessageLifeFinishSend(YWMessage ywMessage, YWMessageType.SendState sendState) {
			}
		};
		try {
			imKit.getConversationService().setMessageLifeCycleListener(null);
			imKit.getConversationService().setMessageLifeCycleListener(messageLifeCycleListener);
		} catch (Exception e) {
		}
	}

	/**
	 * 启动im服务
	 */
	public void startSession() {
		// Stored credentials are used directly; otherwise the server is asked for an account.
		dbUtils = DbUtils.getInstance();

		loginStore = SharedPrefsUtil.getInstance();
		final String account = loginStore.getImAccount();
		final String pwd = loginStore.getImPassword();

		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
			loginWithCredentials(account, pwd);
		} else {
			fetchAccountAndLogin();
		}

		// Tags and forum user info are requested straight away, without waiting for the login
		// callback.
		fetchUserTags();
		fetchBbsUserInfo();
	}

	private void loginWithCredentials(final String account, final String pwd) {
		initImKit(account, "YOUR_OPENIM_APP_KEY");
		// On success, settings are applied and push listeners registered again; initImKit already
		// added them, and the remove-then-add keeps a single copy of each.
		login2(account, pwd, "YOUR_OPENIM_APP_KEY", new IWxCallback() {
			@Override
			public void onSuccess(Object... objects) {
				ImSettingHelper.init();
				registerPushListeners();
			}

			@Override
			public void onError(int code, String msg) {
			}

			@Override
			public void onProgress(int pro) {
			}
		});
	}

	/**
	 * Reads "userid", "password" and "isadmin" from the response; a missing field makes get return
	 * null and the call throws. Only isadmin 1 marks an admin.
	 */
	private void fetchAccountAndLogin() {
		ApiRequests.getOpenImAccount(application).subscribe(new NetSubscriber() {
			@Override
			public void onNext(Object o) {
				onElement((JsonElement) o);
			}

			public void onElement(JsonElement element) {
				super.onNext(element);
				JsonObject j = element.getAsJsonObject();
				final String account = j.get("userid").getAsString();
				final String pwd = j.get("password").getAsString();
				final boolean isAdmin = j.get("isadmin").getAsInt() == 1;

				// Login starts before the credentials are saved, so the next startSession finds
				// them even if this login is still pending.
				loginWithCredentials(account, pwd);

				loginStore.setImAccount(account);
				loginStore.setImPassword(pwd);
				loginStore.setImAdmin(isAdmin);
			}
		});
	}

	/**
	 * 获取用户标签
	 */
	public void fetchUserTags() {
		ApiRequests.getUserTags(application).subscribe(new NetSubscriber() {
			@Override
			public void onNext(Object o) {
				onElement((JsonElement) o);
			}

			public void onElement(JsonElement element) {
				super.onNext(element);
				// Every square bracket is stripped from the JSON text, so ["a","b"] is saved as
				// "a","b" with the quotes kept.
				String temp = element.toString();
				temp = temp.replace("[", "");
				temp = temp.replace("]", "");
				loginStore.setUserTags(temp);
			}
		});
	}

	/**
	 * 获取BBS用户信息，用于判断第三方是否绑定
	 */
	private void fetchBbsUserInfo() {
		ApiRequests.getBbsUserInfo(application).subscribe(new NetSubscriber() {
			@Override
			public void onNext(Object o) {
				onElement((JsonElement)o);
			}

			public void onElement(JsonElement element) {
				super.onNext(element);
				// Nothing is saved when parsing yields null.
				BBSUserInfo userInfo = BBSUserInfo.formJson(element.toString());
				if (userInfo != null) {
					updateBindingState(userInfo);
				}
			}
		});
	}

	/**
	 * 判断用户是否绑定第三方登录
	 * @param mUserInfo 当前用户信息
	 */
	private void updateBindingState(BBSUserInfo mUserInfo) {
		// Any one bound account among WeChat, QZone, Sina and Facebook sets the flag; the
		// !isBinded checks only skip work once it is already true. Without an Oauth object, the
		// saved flag keeps its earlier value.
		if (mUserInfo != null) {
			Oauth oauth = mUserInfo.getOauth();
			if (oauth != null) {
				boolean isBinded = false;
				OauthItem wechat = oauth.getWechat();
				OauthItem qzone = oauth.getQzone();
				OauthItem sina = oauth.getSina();
				OauthItem facebook = oauth.getFacebook();

				if (wechat != null && wechat.isBinded()) {
					isBinded = true;
				}

				if (qzone != null && qzone.isBinded() && (!isBinded)) {
					isBinded = true;
				}

				if (sina != null && sina.isBinded() && (!isBinded)) {
					isBinded = true;
				}

				if (facebook != null && facebook.isBinded() && (!isBinded)) {
					isBinded = true;
				}

				loginStore.setThirdPartyBinded(isBinded);
			}
		}
	}
}
