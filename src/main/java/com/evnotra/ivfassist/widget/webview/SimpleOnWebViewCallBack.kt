/*
 * Gives default WebView callbacks for an Activity: most hooks do nothing, link loads go to
 * WebUrlHandler after a duplicate check, new windows open through CommonActivity, and each
 * finished page gets data inserted by WebViewUtil. Subclasses override only the hooks they need.
 */
package com.evnotra.ivfassist.widget.webview

import android.app.Activity
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.WebUrlHandler
import com.orhanobut.logger.Logger

open class SimpleOnWebViewCallBack(val activity: Activity) : OnWebViewCallBackListener {
    /**
     * Holds the time in milliseconds and the URL of the last link handed to WebUrlHandler; it is
     * read and replaced only in shouldOverrideUrlLoading.
     */
    private var lastUrlAndTime: Pair<Long, String> = 0L to ""
    override fun onUrlLoading(url: String?): Boolean = false
    override fun onProgress(view: WebView, progress: Int) = Unit
    override fun onReceivedTitle(view: WebView, title: String?) = Unit
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A repeat of the last URL within 3000 ms is consumed without handling, and a skip does
        // not refresh the stored time, so clicks on one URL at 0 ms, 2500 ms and 3100 ms are
        // handled, skipped, then handled again.
        if (url == lastUrlAndTime.second && System.currentTimeMillis() - lastUrlAndTime.first < 3000) {
            Logger.d("same url less 3 second skip it, url:$url ")
            return true
        }
        lastUrlAndTime = System.currentTimeMillis() to url
        return WebUrlHandler.handleUrl(activity, view, url)
    }

    override fun onCreateWindow(view: WebView, resultMsg: Message?, url: String?) {
        // 开一个新窗口
        CommonActivity.openLink(view.context, url)
    }

    override fun onPageStarted(view: WebView, url: String?) {
    }

    override fun onPageFinished(view: WebView, url: String?) {
        WebViewUtil.insertData(view.context, view)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? = null
}
