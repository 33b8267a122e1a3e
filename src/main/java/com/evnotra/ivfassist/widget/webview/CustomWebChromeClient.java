/*
 * Handles browser-level events for CustomWebView and passes most of them to the registered
 * OnWebViewCallBackListeners, in the order they were added. These include new-window requests,
 * loading progress, page titles and fullscreen media. It also hides JavaScript console output,
 * grants a fixed 5 MB database quota, and answers the page's file inputs with a single-image
 * picker. CustomWebView registers each listener here and on CustomWebViewClient, so one listener
 * sees events from both clients. The upload callback fields are only stored and returned, and
 * parseResult turns a picked image into a compressed file Uri.
 */
package com.evnotra.ivfassist.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.ui.base.OriginActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.BitmapUtil;

/**
 * 对WebChromeClient做了封装，添加了OnWebViewCallBackListener回调
 * 在这里进行web页面内容加载进度、文件上传选择与结果接收等操作
 */

public class CustomWebChromeClient extends WebChromeClient {

    public final static int REQUEST_FILE_CHOOSER = 2888;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageApi21;
    private final Uri mCapturedImageURI = null;

    /**
     * web视图回调监听集合
     */
    private final ArrayList<OnWebViewCallBackListener> onWebViewCallBackListeners = new ArrayList<>();

    /**
     * 添加web视图回调监听，方便在activity中能监听得到
     */
    public void addOnWebViewCallBackListeners(@Nullable OnWebViewCallBackListener listener) {
        if (listener != null) {
            onWebViewCallBackListeners.add(listener);
        }
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }


    public ValueCallback<Uri[]> getUploadMessageApi21() {
        return uploadMessageApi21;
    }

    /**
     * 新窗口响应,dialog可以弹出
     */
    @Override
    public boolean onCreateWindow(@NonNull WebView view, boolean isDialog, boolean isUserGesture, @NonNull Message resultMsg) {
        // Only link-driven new windows opened by the user's own gesture go to listeners; dialogs
        // and script-opened windows fall through to the default handling.
        if (!isDialog && isUserGesture) {
            // requestFocusNodeHref fills this message's data with the focused link.
            // Bundle.getString gives null when no "url" key is present, so listeners must accept a
            // null url.
            Message href = view.getHandler().obtainMessage();
            view.requestFocusNodeHref(href);
            String url = href.getData().getString("url");
            for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                onWebViewCallBackListener.onCreateWindow(view, resultMsg, url);
            }
            // Returning false tells WebView that no new window is created here. Any navigation is
            // left to the listeners, which also receive resultMsg.
            return false;
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }


    /**
     * 存储扩展与h5本地存储
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The quota is always raised to 5 * 1024 * 1024 = 5,242,880 bytes, whatever size the page
        // estimates.
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }

    /**
     * 隐藏h5全屏展示
     */
    @Override
    public void onHideCustomView() {
        // Listeners are told before the default handling runs, so they can restore their own
        // layout first. onShowCustomView below uses the same order.
        for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onHideCustomView();
        }
        super.onHideCustomView();
    }

    /**
     * 网页内容加载进度
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onProgress(view, newProgress);
        }
    }

    /**
     * 设置 webActivity 的 tile
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onReceivedTitle(view, title);
        }
    }

    /**
     * h5全屏展示
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onShowCustomView(view, callback);
        }
        super.onShowCustomView(view, callback);
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        //屏蔽js控制台日志
        return true;
    }

    @Override
    public boolean onShowFileChooser(@NonNull WebView webView, @NonNull ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        // 当h5有图片选择标签时，触发该方法并调用filePathCallback.onReceiveValue(uris);来上传图片
        uploadImage21(webView, filePathCallback);
        // Returning true promises WebView that filePathCallback will get exactly one
        // onReceiveValue call. fileChooserParams are not read, so every file input is served by a
        // single-image pick.
        return true;
    }

    /**
     * 选择单张图片并回传给h5
     */
    public void uploadImage21(@NonNull WebView webView, @NonNull ValueCallback<Uri[]> filePathCallback) {
        // The WebView's context must be an OriginActivity, or this cast throws.
        ImageSelector.create((OriginActivity) webView.getContext())
                .setSingleSelection(true)
                .setCompleteCallback((requestCode, resultCode, data) -> {
                    List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
                    if (!localMedias.isEmpty()) {
                        // Only the first selected item is used, passed as a file Uri built from
                        // its local path.
                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(localMedias.get(0).getPath()))});
                    } else {
                        // When nothing was picked, the raw result is still passed on, so the
                        // page's pending callback is always answered.
                        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                })
                .pickImage();
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageApi21(ValueCallback<Uri[]> uploadMessageApi21) {
        this.uploadMessageApi21 = uploadMessageApi21;
    }


    public Uri parseResult(@NonNull Activity activity, int resultCode, @Nullable Intent data) {
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK produces a Uri, and every other result code returns null. The source
            // is the returned Intent's data, or mCapturedImageURI when no Intent came back. It is
            // resolved to a real path and compressed into a "Crazy" folder under external storage.
            result = BitmapUtil.compressToFile(activity,
                    BitmapUtil.getRealPath(activity, data == null ? mCapturedImageURI : data.getData()),
                    Environment.getExternalStorageDirectory().getPath() + "/Crazy");
        }
        return result;
    }

}
