/*
 * Exposes native functions to JavaScript in a CustomWebView. Pages can read the access token,
 * device details and image lists, ask whether a URL scheme can be opened, toggle horizontal
 * scrolling, save base64 images, start image uploads and hand over share data. Bridge methods run
 * on a WebView-owned background thread, so JavaScript callbacks and the share menu are posted to
 * the main looper or the view's handler. Share data from getJson either opens the share menu
 * directly or first checks the user's WeChat binding through checkOauth, loginWithWeChat and
 * getAccessToken, whose outcomes are posted as sticky ShareCallback events.
 */
package com.evnotra.ivfassist.widget.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.ShareCallback;
import com.evnotra.ivfassist.entity.ShareContent;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.OriginActivity;
import com.evnotra.ivfassist.util.BottomActionMenus;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.util.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ChannelUtil;
import app.util.NetworkUtil;
import app.util.ToastUtils;

/**
 * WebView里暴露给JS的方法
 * <p>
 * They answer only pages of the app's own server (CustomWebView.isOnAppPage), not a site that a
 * link or redirect leads to.
 */
public class JavascriptInterFace {
	/**
	 * Static, so one switch covers all instances; when false, getJson skips the share menu for
	 * plain share requests, though the WeChat check path in checkOauth still opens it.
	 */
	public static boolean isShowShareDialog = true;
	
	/**
	 * Taken from the web view at construction; later code casts it to FragmentActivity or
	 * OriginActivity, so the view must be created with such an activity context for sharing and
	 * uploads.
	 */
	private final Context context;
	private final CustomWebView webView;
	/**
	 * Set from outside through setImgs and read back by the page via getUploadImage; stays null
	 * until set.
	 */
	private String[] imgs;

	public JavascriptInterFace(@NonNull CustomWebView webView) {
		this.context = webView.getContext();
		this.webView = webView;
	}

	@JavascriptInterface
	@NonNull
	public String getBZToken() {
		// An empty string, not null, is the answer off app pages, keeping the @NonNull contract.
		if (!webView.isOnAppPage()) return "";
		return PrefsUtil.getAccessToken();
	}

	@JavascriptInterface
	@NonNull
	public String getPhoneInfo() {
		if (!webView.isOnAppPage()) return "";
		// If a put throws JSONException, the keys added before it are still returned, so the page
		// may receive a partial object.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", "Android");
			jsonObject.put("mobiletype", ChannelUtil.getMobileType());
			jsonObject.put("mobileversion", ChannelUtil.getMobileVersion());
			jsonObject.put("appversion", ChannelUtil.getAppVersion(context));
			jsonObject.put("version", ChannelUtil.getVersion(context));
			jsonObject.put("network", NetworkUtil.isWifi(context) ? "WIFI" : "MOBILE");
			// Index 0 holds longitude and index 1 latitude, as the keys below show.
			String[] latlng = PrefsUtil.getLocationInfo();
			jsonObject.put("longitude", latlng[0]);
			jsonObject.put("latitude", latlng[1]);
			jsonObject.put("timezone", PrefsUtil.getOriginTimeZone());
			jsonObject.put("uuid", ChannelUtil.getUuid(context));
			// Reported as 1 only when the stored user stage equals 5, otherwise 0.
			jsonObject.put("pregnant",
					5 == PrefsUtil.getUserInfo().getStage() ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@JavascriptInterface
	public String bzAppCallback() {
		return "dsfdsfdsfsdf";
	}

	/**
	 * 页面是否可以正常滑动
	 */
	@JavascriptInterface
	public void openTouch() {
		// Passes false to setCanScrollHor; closeTouch passes true, undoing it.
		if (checkWebView() && webView.isOnAppPage()) {
			webView.setCanScrollHor(false);
		}
	}

	/**
	 * 页面是否可以正常滑动
	 */
	@JavascriptInterface
	public void closeTouch() {
		if (checkWebView() && webView.isOnAppPage()) {
			webView.setCanScrollHor(true);
		}
	}

	@JavascriptInterface
	public int getSchemeCanOpen(@Nullable String scheme) {
		// A null, empty or separator-less string returns 0 without querying the package manager.
		if (webView.isOnAppPage() && !TextUtils.isEmpty(scheme) && scheme.contains("://")) {
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			intent1.setData(Uri.parse(scheme + "ss"));
			List<ResolveInfo> resolveInfos =
					context.getPackageManager().queryIntentActivities(intent1, PackageManager.GET_META_DATA);
			// Returns 1 when at least one installed activity resolves the VIEW intent and 0
			// otherwise; the page gets an int, not a boolean.
			return resolveInfos.size() > 0 ? 1 : 0;
		}
		return 0;
	}

	@JavascriptInterface
	public void saveBZAlbum(final String imgData) {
		if (!webView.isOnAppPage()) return;
		// Created here on the bridge thread but bound to the main looper, because loadUrl on the
		// WebView has to run on the UI thread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		// Decoding and writing run on the io scheduler, and the page learns the outcome through
		// saveBZAlbumResult. It is called with 2 when a bitmap was decoded and a non-empty saved
		// path came back, and with 1 otherwise. An exception thrown while saving is swallowed by
		// onErrorComplete, and then no result call is made.
		Completable.fromAction(() -> {
			Bitmap bitmap = base64ToBitmap(imgData);
			if (bitmap != null && Tools.saveBitmapToPictures(webView.getContext(), bitmap,
					"crazy_" + System.currentTimeMillis() + ".jpg").length() > 0) {
				mainHandler.post(() -> webView.loadUrl("javascript:saveBZAlbumResult(2)"));
			} else {
				mainHandler.post(() -> webView.loadUrl("javascript:saveBZAlbumResult(1)"));
			}
		}).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
	}

	@Nullable
	@WorkerThread
	private Bitmap base64ToBitmap(String base64Data) {
		try {
			// Keeps only the part after the last comma, so "data:image/png;base64,AAAA" yields
			// "AAAA", and input without a comma is decoded whole.
			String[] split = base64Data.split(",");
			byte[] bytes = Base64.decode(split[split.length - 1], 0);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@JavascriptInterface
	public void getJson(@Nullable String json, boolean isComplete) {
		if (!webView.isOnAppPage()) return;
		try {
			// When isComplete is false, the page sent the JSON URL-encoded, so it is decoded
			// first; a null json goes straight to the empty check and the error toast.
			if (!isComplete && json != null) {
				json = URLDecoder.decode(json, "UTF-8");
			}
			if (!TextUtils.isEmpty(json)) {
				ShareContent content = new Gson().fromJson(json, ShareContent.class);
				// Posted sticky before branching, so subscribers registered later still receive
				// the latest share content.
				EventBus.getDefault().postSticky(content);
				// A weixinLogin flag of 1 or a type equal to the weixinLogin name routes to the
				// binding check; anything else is a plain share.
				if (content.getWeixinLogin() != 1 && !content.getType()
						.equals(ShareContent.WebType.weixinLogin.toString())) {
					if (isShowShareDialog) {
						shareAction(content);
					}
				} else {
					checkOauth(content);
				}
				// A debug flag of 1 also shows the raw decoded JSON in a dialog that must be
				// confirmed.
				if (content.getDebug() == 1) {
					new AlertDialog.Builder(context).setTitle(content.getTitle())
							.setMessage(json)
							.setPositiveButton(android.R.string.ok, null)
							.setCancelable(false)
							.create()
							.show();
				}
			} else {
				ToastUtils.postShort("分享出错，请刷新后再试");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void checkOauth(@NonNull final ShareContent mContent) {
		// Fetches the user's profile first. A WeChat binding with authorized 0 starts the WeChat
		// login instead of sharing, while any other answer, including missing oauth data, opens
		// the share menu.
		TServerImpl.getPersonInfo2(context).subscribe(new ResponseObserver<BBSUserInfo>() {
			@Override
			public void onError(int errorCode, String errorMsg) {
				// Error code -9998 returns silently, skipping the base observer's handling; other
				// codes fall through to it.
				if (errorCode == -9998) {
					return;
				}
				super.onError(errorCode, errorMsg);
			}

			@Override
			public void onNext(@NonNull BBSUserInfo info) {
				if (info != null && info.getOauth() != null && info.getOauth().getWechat() != null
						&& info.getOauth().getWechat().authorized == 0) {
					loginWithWeChat(context);
					return;
				}
				shareAction(mContent);
				super.onNext(info);
			}
		});
	}

	private void loginWithWeChat(@NonNull final Context context) {
		Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
		mPlatform.SSOSetting(false);
		// A still-valid earlier authorization is removed together with its cookies, so authorize
		// starts a new WeChat sign-in rather than reusing stored credentials.
		if (mPlatform.isAuthValid()) {
			ShareSDK.removeCookieOnAuthorize(true);
			mPlatform.removeAccount(true);
		}
		mPlatform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				// Token and user id are read from the platform's stored data after authorization
				// and forwarded to getAccessToken for binding.
				String token = mPlatform.getDb().getToken();
				String openID = mPlatform.getDb().getUserId();
				getAccessToken(context, openID, token);
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				// Failure posts ShareCallback(4) and cancellation posts ShareCallback(5), the same
				// sticky channel getAccessToken uses for its results.
				EventBus.getDefault().postSticky(new ShareCallback(4));
			}

			@Override
			public void onCancel(Platform platform, int i) {
				EventBus.getDefault().postSticky(new ShareCallback(5));
			}
		});
		mPlatform.authorize();
	}

	private void getAccessToken(@NonNull final Context context, @Nullable String openID,
			@Nullable String token) {
		WeChatLoginOrRegisterParams requestParams = new WeChatLoginOrRegisterParams();
		requestParams.setOpenid(openID);
		requestParams.setToken(token);
		// Type is fixed at 1 for this binding request.
		requestParams.setType(1);
		TServerImpl.bindWeChat2(context, requestParams).subscribe(new ResponseObserver<JsonElement>() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				super.onError(errorCode, errorMsg);
				// A failed bind posts ShareCallback(4) after the base error handling; a successful
				// one posts ShareCallback(3) before the base onNext.
				EventBus.getDefault().postSticky(new ShareCallback(4));
			}

			@Override
			public void onNext(@NonNull JsonElement element) {
				EventBus.getDefault().postSticky(new ShareCallback(3));
				super.onNext(element);
			}
		});
	}

	private void shareAction(@NonNull ShareContent shareContent) {
		// Posted to the view's handler so the menu is built on the UI thread; getTitle and getUrl
		// are also read there.
		webView.getHandler().post(() -> {
			// The object is changed in place, so blanks filled below also appear in the instance
			// getJson posted to EventBus.
			final ShareContent content = shareContent;
			// A blank title and blank content both fall back to the page title, a blank image to a
			// fixed default picture, and a blank url to the current page URL.
			if (TextUtils.isEmpty(content.getTitle())) {
				content.setTitle(webView.getTitle());
			}
			if (TextUtils.isEmpty(content.getContent())) {
				content.setContent(webView.getTitle());
			}
			if (TextUtils.isEmpty(content.getImage())) {
				content.setImage("https://cdn.example/2020032316261253830.png");
			}
			if (TextUtils.isEmpty(content.getUrl())) {
				content.setUrl(webView.getUrl());
			}
			FragmentManager fm = null;
			if (context instanceof Activity) {
				fm = ((FragmentActivity) context).getSupportFragmentManager();
			}
			// Without an activity context, no menu is shown and the call ends silently.
			if (fm == null) return;
			BottomActionMenus.showConfigurableShareMenu(fm, content,
					true, (dialog, view, item) -> {
						String title = item.title;
						String type = "";
						// Menu item titles are matched to ShareSDK platform names; a title with no
						// case leaves type empty, so the dialog just closes without sharing.
						switch (title) {
							case "微信好友":
								type = Wechat.NAME;
								break;
							case "新浪微博":
								type = SinaWeibo.NAME;
								break;
							case "QQ空间":
								type = QZone.NAME;
								break;
							case "QQ好友":
								type = QQ.NAME;
								break;
							case "朋友圈":
								type = WechatMoments.NAME;
								break;
						}
						if (!TextUtils.isEmpty(type)) {
							ShareCrazy.shareContent(context, Collections.singletonList(type), content);
						}
						dialog.dismiss();
					});
		});
	}

	@JavascriptInterface
	public void uploadImage(String callBack, String maxNumber) {
		if (!webView.isOnAppPage()) return;
		// WebViewUtil.uploadImage2Web picks one image, uploads it and reports back through the
		// page's uploadImageCallback.
		WebViewUtil.uploadImage2Web((OriginActivity) webView.getContext(), webView);
	}

	@JavascriptInterface
	@NonNull
	public String getUploadImage() {
		// Formats with Arrays.toString, so an array holding a.jpg and b.jpg becomes "[a.jpg,
		// b.jpg]"; an unset array or an off-app page gives "".
		return imgs != null && webView.isOnAppPage() ? Arrays.toString(imgs) : "";
	}

	/**
	 * Replaces the array the page reads through getUploadImage; the reference itself is stored.
	 */
	public void setImgs(@NonNull String[] imgs) {
		this.imgs = imgs;
	}

	private boolean checkWebView() {
		return webView != null;
	}
}
