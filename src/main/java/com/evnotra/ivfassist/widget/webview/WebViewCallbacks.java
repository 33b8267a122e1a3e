package com.evnotra.ivfassist.widget.webview;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * No-op defaults for the custom view callbacks of {@link OnWebViewCallBackListener}.
 */
public abstract class WebViewCallbacks {

    public static void dispatchShowCustomView(OnWebViewCallBackListener listener, View view, WebChromeClient.CustomViewCallback callback) {
    }

    public static void dispatchHideCustomView(OnWebViewCallBackListener listener) {
    }
}
