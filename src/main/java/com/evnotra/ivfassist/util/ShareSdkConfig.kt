/*
 * Registers developer info for five share platforms with ShareSDK in a single setPlatformDevInfos
 * call. Each platform is a map of string keys, and some values are kept encoded and unpacked by
 * decodeBase64 before use. The two QQ entries share one decoded key, and the two WeChat entries
 * share one decoded secret.
 */
package com.evnotra.ivfassist.util

import android.util.Base64
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap

object ShareSdkConfig {

    /**
     * 设置分享信息
     */
    @JvmStatic
    fun initShareSdk() {
        // These strings are decoded on every call; the flag says whether two padding characters
        // are appended first.
        val secretSina = "MjSjVEVsIQP7FES2ShSeMgmqHvYnAxQpGbQfJDDcJYSeBU".decodeBase64(true)
        val qzoneKey = "Uld4Y2xmaktONzkxQW5FcUNU".decodeBase64(false)
        val shareSdkInfo = "ODA5ZDA0MTVhZDdjY2ZmNWU1YjkwYjkwNjg0MjYwYjIzMQ".decodeBase64(true)

        // Each map gives the platform name, Id, SortId, credentials and flags such as Enable and
        // ShareByAppClient, all as strings.
        val platformList = ArrayList<HashMap<String, String>>()
        platformList.add(HashMap<String, String>().apply {
            put("platformName", SinaWeibo.NAME)
            // Id and SortId take the same number in each entry.
            put("Id", "2")   //    开发标识符
            put("SortId", "2") //    显示顺序
            put("AppKey", "YOUR_WEIBO_APP_KEY")   //    开发者应用的appkey
            put("AppSecret", secretSina)
            put("RedirectUrl", "http://app.example")
            put("ShareByAppClient", "true")
            put("Enable", "true")
        })
        platformList.add(HashMap<String, String>().apply {
            put("platformName", QZone.NAME)
            put("Id", "5")
            put("SortId", "5")
            put("AppId", "YOUR_QQ_APP_ID")
            put("AppKey", qzoneKey)
            put("Enable", "true")
        })
        platformList.add(HashMap<String, String>().apply {
            put("platformName", QQ.NAME)
            put("Id", "4")
            put("SortId", "4")
            put("AppId", "YOUR_QQ_APP_ID")
            put("AppKey", qzoneKey)
            put("ShareByAppClient", "true")
            put("Enable", "true")
        })
        platformList.add(HashMap<String, String>().apply {
            put("platformName", Wechat.NAME)
            put("Id", "2")
            put("SortId", "2")
            put("AppId", "YOUR_WECHAT_APP_ID")
            put("AppSecret", shareSdkInfo)
            put("BypassApproval", "false")
            put("Enable", "true")
        })
        platformList.add(HashMap<String, String>().apply {
            put("platformName", WechatMoments.NAME)
            put("Id", "1")
            put("SortId", "1")
            put("AppId", "YOUR_WECHAT_APP_ID")
            put("AppSecret", shareSdkInfo)
            put("BypassApproval", "false")
            put("Enable", "true")
        })

        ShareSDK.setPlatformDevInfos(platformList)
    }


    /**
     *  解码Base64并删除: 首尾的`"`
     *  @param addPadding 是否补位
     */
    private fun String.decodeBase64(addPadding: Boolean): String {
        // With addPadding, "==" is appended before decoding with Base64.DEFAULT. Malformed input
        // makes decode throw before the try is reached.
        val bytes = Base64.decode(
                if (addPadding) "$this==" else this, Base64.DEFAULT
        )
        return try {
            val str = String(bytes, StandardCharsets.UTF_8)  //  将:"123"中2边的引号去掉
            // The first and last characters are dropped without checking that they are quotes; an
            // empty result is returned unchanged.
            if (str.isNotEmpty()) str.substring(1, str.length - 1) else str
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }
}
