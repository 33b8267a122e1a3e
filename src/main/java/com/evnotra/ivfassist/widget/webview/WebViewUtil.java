/*
 * Provides helper routines around a WebView. They push the access token and device details into
 * the page as JavaScript globals, offer to save a long-pressed image to the gallery, and let the
 * user pick one image that is uploaded and handed to the page's uploadImageCallback. Each result
 * reaches the page by loading a javascript: URL on the view, and the four constants hold menu
 * label text.
 */
package com.evnotra.ivfassist.widget.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.media.GlideApp;

import com.evnotra.ivfassist.entity.AccessToken;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.OriginActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.bznettools.BaseFiled;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ChannelUtil;
import app.util.NetworkUtil;
import app.util.ToastUtils;

public class WebViewUtil {
    public static final String MENU_ITEM_REFRESH = "刷新";
    public static final String MENU_ITEM_COPY = "复制链接";
    public static final String MENU_ITEM_OPEN_IN_WEBBROWER = "在浏览器打开";
    public static final String MENU_ITEM_SHARE = "分享";

    public static void insertData(Context context, WebView mWebView) {
        // The token goes in first, then the device details, each as a separate javascript: load.
        insertToken(context, mWebView);
        insertPhoneInformation(context, mWebView);
    }

    @Deprecated
    private static void insertToken(@NonNull Context context, @NonNull WebView view) {
        AccessToken token = new AccessToken(PrefsUtil.getAccessToken());
        // The Gson JSON of the token is wrapped in single quotes, so the page gets crazyjson as a
        // string it must parse itself.
        view.loadUrl("javascript:" + "var crazyjson='" + new Gson().toJson(token) + "'");
    }

    @Deprecated
    public static void insertPhoneInformation(@NonNull Context context, @NonNull WebView view) {
        String json = getFeedBackJsonStr(context);
        if (TextUtils.isEmpty(json)) return;
        // Defines crazyPhoneInformation the same way, as a quoted JSON string.
        view.loadUrl("javascript:" + "var crazyPhoneInformation='" + json + "'");
    }

    @NonNull
    private static String getFeedBackJsonStr(@NonNull Context context) {
        // Carries the same device fields as JavascriptInterFace.getPhoneInfo but without location,
        // uuid and the pregnancy flag; keys added before a JSONException are still returned.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mobile", "Android");
            jsonObj.put("mobiletype", ChannelUtil.getMobileType());
            jsonObj.put("mobileversion", ChannelUtil.getMobileVersion());
            jsonObj.put("appversion", ChannelUtil.getAppVersion(context));
            jsonObj.put("version", ChannelUtil.getVersion(context));
            jsonObj.put("network", NetworkUtil.isWifi(context) ? "WIFI" : "MOBILE");
            jsonObj.put("timezone", PrefsUtil.getOriginTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public static void showSaveImageDialog(@NonNull final CustomWebView webView) {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Only images and image links reported by the last hit test get the dialog; any other
        // long-press target does nothing.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("提示");
            builder.setMessage("保存图片到相册");
            builder.setPositiveButton("确认", (dialog, which) -> {
                // 获取图片的url
                String url = hitTestResult.getExtra();
                // Loads the image URL again with both memory and disk caches skipped, then saves
                // it under a millisecond-timestamp .png name and shows a toast once the bitmap
                // arrives.
                GlideApp.with(webView)
                        .asBitmap()
                        .load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                Tools.saveBitmapToPictures(webView.getContext(), resource,
                                        System.currentTimeMillis() + ".png");
                                ToastUtils.postShort("保存成功");
                            }
                        });
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    public static void uploadImage2Web(@NonNull OriginActivity activity,
                                       @NonNull WebView view) {
        // Single selection is set, so the callback uses only the first extracted path.
        ImageSelector
                .create(activity)
                .setCallBack(photos -> {
                    File file = new File(ImageSelector.extractPaths(photos).get(0));
                    TServerImpl.postImageFile(activity, file).subscribe(new ResponseObserver<UploadFile>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // Error details are built as a hand-written JSON object; for example,
                            // code 500 and message "fail" give
                            // {"error_code":500,"error_message":"fail"}. Unlike onNext, this
                            // override does not call super.
                            String errorInfo = "{\"error_code\":" + errorCode + ",\"error_message\":\"" + errorMsg + "\"}";
                            view.loadUrl("javascript:uploadImageCallback('" + errorInfo + "')");
                        }

                        @Override
                        public void onNext(@NonNull UploadFile data) {
                            BaseFiled baseFiled = new BaseFiled();
                            baseFiled.data = data;
                            // On success, the upload result is wrapped in a BaseFiled under data
                            // and serialized with Gson; both outcomes are passed to
                            // uploadImageCallback as one single-quoted string.
                            view.loadUrl("javascript:uploadImageCallback('" + new Gson().toJson(baseFiled) + "')");
                            super.onNext(data);
                        }
                    });
                })
                .setSingleSelection(true)
                .pickImage();
    }
}
