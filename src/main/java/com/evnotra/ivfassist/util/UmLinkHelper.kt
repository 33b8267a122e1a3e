/*
 * Routes link data from the MobclickLink SDK into app screens. fetchInstallParams requests install
 * parameters only while PrefsUtil reports a first run, and clears that flag before the request.
 * handleLinkUri hands a URI to the SDK. Both use UmLinkCallback, whose onInstall sends any
 * returned URI back through handleLinkUri, so it ends in onLink.
 */
package com.evnotra.ivfassist.util

import android.content.Context
import android.net.Uri
import app.util.StringUtils
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.ui.other.WelcomeActivity
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import java.util.HashMap
import com.orhanobut.logger.Logger

object UmLinkHelper {
    /**
     * 获取安装后的参数
     */
    @JvmStatic
    fun fetchInstallParams(context: Context) {
        if (PrefsUtil.isThisMachineFirstInMain()) {
            PrefsUtil.setThisMachineFirstInMain(false)
            MobclickLink.getInstallParams(context, UmLinkCallback(context))
        }
    }

    @JvmStatic
    fun handleLinkUri(context: Context, uri: Uri?) {
        MobclickLink.handleUMLinkURI(context, uri, UmLinkCallback(context))
    }

    private class UmLinkCallback(private val context: Context) : UMLinkListener {
        override fun onError(err: String?) {
            Logger.d("ULink error: $err")
        }

        override fun onInstall(params: HashMap<String, String>?, uri: Uri?) {
            //  处理安装参数
            Logger.d("ULink onInstall  uri: $uri, installParams: $params")
            uri?.run {
                handleLinkUri(context, uri)
            }
        }

        /**
         * Logged-out users go to WelcomeActivity and the params are not read. Otherwise a positive
         * tid opens that post and wins over url. A missing or unparsable tid becomes 0, so tid
         * "abc" with a url opens the link, and with neither nothing happens.
         */
        override fun onLink(path: String?, params: HashMap<String, String>?) {
            //  处理链接参数
            Logger.d("ULink onLink  path: $path, queryParams: $params")

            if (PrefsUtil.getAccessToken().isEmpty()) {  //  未登录，去登录
                WelcomeActivity.launch(context)
                return
            }

            val url = params?.get("url")
            val tid = StringUtils.parseIntOrDefault(params?.get("tid"), 0)
            if (tid > 0) {
                CommonActivity.openPostOrReply(context, tid, 0, false)
            } else if (!url.isNullOrEmpty()) {
                CommonActivity.openLink(context, url)
            }
        }
    }
}
