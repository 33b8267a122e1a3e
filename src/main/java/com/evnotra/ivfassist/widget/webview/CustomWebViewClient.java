/*
 * Receives page-loading events for CustomWebView and passes them to registered
 * OnWebViewCallBackListeners, in the order they were added. At each page start it stores the
 * address on CustomWebView for the bridge's page check. A per-instance error flag is cleared when
 * a page starts and set by a main-frame error, so listeners do not get onPageFinished for a page
 * that failed. For URL overrides and request interception, the first listener to claim the request
 * wins. SSL certificate errors are put to the user in a dialog.
 */
package com.evnotra.ivfassist.widget.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.util.ToastUtils;

import com.orhanobut.logger.Logger;

/**
 * 对WebViewClient做了封装，添加了OnWebViewCallBackListener回调
 */
public class CustomWebViewClient extends WebViewClient {
    /**
     * Shared by all instances; it moves error reporting onto the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private boolean error = false;

    /**
     * web视图回调监听集合
     */
    private final ArrayList<OnWebViewCallBackListener> onWebViewCallBackListeners = new ArrayList<>();

    /**
     * 添加web视图回调监听，方便在activity/fragment中能去加载相对应的逻辑
     */
    public void addOnWebViewCallBackListeners(@Nullable OnWebViewCallBackListener listener) {
        if (listener != null) {
            onWebViewCallBackListeners.add(listener);
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, String url) {
        super.onPageFinished(view, url);
        // If the main frame failed, listeners get onReceivedError but not onPageFinished for that
        // load.
        if (!error) {
            for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                onWebViewCallBackListener.onPageFinished(view, url);
            }
        }
    }

    @Override
    public void onPageStarted(@NonNull WebView view, String url, @Nullable Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Redirects and navigations started inside the page also pass through here, so the bridge
        // always checks the address of the page actually loading.
        if (view instanceof CustomWebView) ((CustomWebView) view).setPageUrl(url);
        error = false;
        for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onPageStarted(view, url);
        }
    }

    /**
     * WebView加载错误处理H5里面的404、403，不能获取ReceivedHttpError，
     */
    @Override
    public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest req, @NonNull WebResourceError error) {
        // The flag is set right away rather than in the posted runnable, so an onPageFinished that
        // arrives before the runnable runs already sees the failure.
        if (req.isForMainFrame()) this.error = true;

        handler.post(() -> {
            Logger.d(error.getErrorCode() + ", " + error.getDescription());
            // Errors from subresources and frames are only logged; listeners hear only of
            // main-frame failures.
            if (!req.isForMainFrame())
                return; // 不是 Main frame 的不要处理

            for (OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                onWebViewCallBackListener.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), req.getUrl().toString());
            }
        });
        super.onReceivedError(view, req, error);
    }

    @Override
    public void onReceivedSslError(@NonNull WebView view, @NonNull SslErrorHandler handler, SslError error) {
        Activity activity = null;
        if (view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        }
        // The dialog needs a live Activity context. Without one, or while the Activity finishes,
        // the method returns without showing it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
        alertDialog.setTitle("不安全的证书");
        alertDialog.setMessage("您正在访问一个证书无效的地址,确定要继续访问吗?");
        alertDialog.setNegativeButton("取消", (dialog, which) -> {
            // Cancelling stops the load and shows a short toast; "继续" lets the load go ahead
            // despite the certificate error.
            handler.cancel();
            ToastUtils.postShort("取消访问");
        });
        alertDialog.setPositiveButton("继续", (dialog, which) -> handler.proceed());
        alertDialog.show();
    }

    /**
     * 拦截url返回，若有被拦截需求，请自行实现对应的OnWebViewCallBackListener
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @Nullable String url) {
        for (OnWebViewCallBackListener listener : onWebViewCallBackListeners) {
            // The first listener that returns true takes over the URL, and later listeners are not
            // asked. If none does, the default result lets WebView load it.
            if (listener.shouldOverrideUrlLoading(view, url)) return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this off the main thread. The first listener to return a response supplies
        // the content; otherwise the default null lets the request go to the network.
        for (OnWebViewCallBackListener listener : onWebViewCallBackListeners) {
            WebResourceResponse response = listener.shouldInterceptRequest(request);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
