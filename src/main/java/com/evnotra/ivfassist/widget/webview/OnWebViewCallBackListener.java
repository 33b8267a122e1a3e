/*
 * Receives the WebView client and chrome events a host screen needs: page start and finish,
 * errors, load progress, titles, new-window requests, URL overriding and request interception.
 * Only the two custom-view methods have empty defaults, so implementers must handle every other
 * event and may leave custom views unhandled.
 */
package com.evnotra.ivfassist.widget.webview;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public interface OnWebViewCallBackListener {
    void onCreateWindow(@NonNull WebView view, Message resultMsg, String url);
    void onReceivedError(@NonNull WebView view, int errorCode, String description, String failingUrl);
    void onProgress(@NonNull WebView view, int progress);
    boolean shouldOverrideUrlLoading(@NonNull WebView view, String url);
    void onPageFinished(@NonNull WebView view, String url);
    void onPageStarted(@NonNull WebView view, String url);
    void onReceivedTitle(@NonNull WebView view, String title);
    default void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }
    default void onHideCustomView() {
    }
    boolean onUrlLoading(String url);
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);
}
