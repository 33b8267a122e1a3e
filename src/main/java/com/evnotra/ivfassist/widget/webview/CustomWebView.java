/*
 * A WebView set up for the app's H5 pages. It enables JavaScript, DOM storage, zoom, multiple
 * windows and autoplay, extends the user agent through UserAgentUtil, and installs
 * CustomWebViewClient and CustomWebChromeClient. One JavascriptInterFace is exposed to pages under
 * two names. Each loadUrl or reload first picks the cache mode from the current network state.
 * pageUrl is written both by loadUrl and by the client's onPageStarted, so isOnAppPage can tell
 * the bridge whether the current page is from ApiConfig.BASE_URL. Listener registration is
 * forwarded to both clients.
 */
package com.evnotra.ivfassist.widget.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.UserAgentUtil;

import java.util.Map;

import app.util.NetworkUtil;

/**
 * web视图，对WebView的封装，做了一些通用配置和内容的封装，如js本地绑定、webChromeClient、webViewClient的自定义
 */
public class CustomWebView extends WebView {
    private CustomWebViewClient client;
    private CustomWebChromeClient chromeClient;
    private JavascriptInterFace javascriptInterface;

    //是否可左右滑动
    private boolean canScrollHor = false;
    // The address of the page now shown, kept for the bridge: its methods run on a thread of their
    // own, where getUrl() may not be called.
    private volatile String pageUrl;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, @Nullable AttributeSet attrs) {
        // init must run before initEvent and before any listener is added, since it creates the
        // two clients that addOnWebViewCallBackListener uses.
        super(getFixedContext(context), attrs);
        init();
        initEvent();
    }

    public CustomWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init();
        initEvent();
    }

    /**
     * 直接返回传入的context
     */
    private static Context getFixedContext(Context context) {
        // The context is passed through unchanged, so the WebView lives in the caller's context.
        return context;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void init() {
        WebSettings mSettings = getSettings();
        // Page scripts may open windows without a user tap. Because multiple windows are also
        // supported below, those requests reach CustomWebChromeClient.onCreateWindow.
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(false);
        mSettings.setSaveFormData(true);

        CookieManager.getInstance().setAcceptCookie(true);
        mSettings.setDatabaseEnabled(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setSupportZoom(true);
        mSettings.setSupportMultipleWindows(true);

        //支持自动播放
        mSettings.setMediaPlaybackRequiresUserGesture(false);
        setLongClickable(true);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setDrawingCacheEnabled(true);
        //支持LocalStorage
        mSettings.setDomStorageEnabled(true);
        //明确的设置支持或者不支持混合的内容。 理论上如果https修饰的页面下不支持明文，那么在不支持混合内容的情况下，就算网络请求再正常，H5也不会给展示的。
        mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setUserAgentString(mSettings);

        setWebViewClient(client = new CustomWebViewClient());
        setWebChromeClient(chromeClient = new CustomWebChromeClient());
        //添加本地接口
        javascriptInterface = new JavascriptInterFace(this);
        // The same bridge object is bound to both "Crazy" and "bzinner", so page script reaches
        // the same methods through either global name.
        addJavascriptInterface(javascriptInterface, "Crazy");
        addJavascriptInterface(javascriptInterface, "bzinner");
    }

    public void setUserAgentString(@NonNull WebSettings mSettings) {
        String sUserAgent = mSettings.getUserAgentString();

        // The current agent string is passed to UserAgentUtil.buildUserAgent, and its result
        // becomes the new user agent.
        mSettings.setUserAgentString(UserAgentUtil.buildUserAgent(getContext(), sUserAgent));
    }

    private void initEvent() {

        setOnLongClickListener(v -> {

            // Returning false leaves the long press unconsumed, so WebView's own long-press
            // handling still runs after the save-image dialog is offered.
            WebViewUtil.showSaveImageDialog(CustomWebView.this);

            return false;
        });

        setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Back is consumed, and only when there is history. Otherwise
            // Back falls through so the host screen can handle it.
            if (canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                goBack();
                return true;
            } else {
                return false;
            }
        });

        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL. If none
            // exists, the tap does nothing.
            Uri uri = Uri.parse(url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getContext().startActivity(browserIntent);
            } catch (ActivityNotFoundException ignored) {
            }
        });
    }

    /**
     * 添加回调监听
     */
    public void addOnWebViewCallBackListener(@Nullable OnWebViewCallBackListener listener) {
        // The same listener is added to both clients, so it receives page-loading events and
        // browser events alike.
        client.addOnWebViewCallBackListeners(listener);
        chromeClient.addOnWebViewCallBackListeners(listener);
    }

    /**
     * webView默认情况无法左右滑动，通过给加载的url添加标签，来实现左右滑动
     */
    public void setCanScrollHor(boolean canScrollHor) {
        this.canScrollHor = canScrollHor;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The flag is ORed with the real result, so setting it to false restores WebView's own
        // horizontal scroll test.
        return canScrollHor || super.canScrollHorizontally(direction);
    }

    /**
     * Keeps the address of a page as it starts; a "javascript:" call leaves the page as it is.
     */
    void setPageUrl(@Nullable String url) {
        // A null url also leaves the stored address unchanged.
        if (url != null && !url.startsWith("javascript:")) pageUrl = url;
    }

    /**
     * Whether the page now shown is one of the app's own server (ApiConfig), the only pages the
     * bridge answers.
     */
    boolean isOnAppPage() {
        // The volatile field is read once into a local, so the null check and the prefix test see
        // the same value. Before any page load it is null and the answer is false.
        String url = pageUrl;
        return url != null && url.startsWith(ApiConfig.BASE_URL);
    }

    /**
     * 获取此接口给web端调用
     */
    @NonNull
    public JavascriptInterFace getJavascriptInterface() {
        return javascriptInterface;
    }

    @Override
    public void reload() {
        // The chosen cache mode stays on the settings, so it also applies to later loads until the
        // next reload or loadUrl picks again.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            //根据cache-control决定是否从网络上取数据
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        super.reload();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            //根据cache-control决定是否从网络上取数据
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The address is stored before loading starts, so a bridge call made while the page loads
        // is checked against the new page. onPageStarted updates it again for redirects.
        setPageUrl(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            //根据cache-control决定是否从网络上取数据
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // A "javascript:" URL runs script in the current page; setPageUrl ignores it, so the
        // stored page address stays the same.
        setPageUrl(url);
        super.loadUrl(url);
    }
}
