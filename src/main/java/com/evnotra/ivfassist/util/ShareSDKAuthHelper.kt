/*
 * Decrypts a configuration string with Crypt.decode and parses it as a JSON list of
 * ShareSDKConfig. Each entry's app id and secret are registered with ShareSDK, using the entry's
 * key as the platform name. If parsing yields null, nothing is configured. Entries with duplicate
 * keys are applied in order, so the last one wins.
 */
package com.evnotra.ivfassist.util

import cn.sharesdk.framework.ShareSDK
import com.evnotra.ivfassist.entity.ShareSDKConfigListEntity.ShareSDKConfig
import com.google.gson.reflect.TypeToken
import com.seedit.util.Crypt
import tv.danmaku.ijk.media.player.pragma.DebugLog
import app.util.BeanConverter

object ShareSDKAuthHelper {

    @JvmStatic
    fun configurePlatforms(content: String) {
        // Decrypt data
        val decrypted = Crypt.decode(content)
        // Deserialize data to entity
        val configs = BeanConverter.fromJson<ArrayList<ShareSDKConfig>>(
            decrypted,
            object : TypeToken<ArrayList<ShareSDKConfig>>() {}.type
        )

        // Configure ShareSDK
        configs?.forEach {
            DebugLog.d("ShareSDKAuthHelper", "ShareSDKConfig: $it")
            val platformName = it.key
            // A fresh map is built for each platform, so no values carry over between entries.
            val devInfo = HashMap<String, Any>()
            devInfo["AppId"] = it.appId
            devInfo["AppSecret"] = it.appSecret
            ShareSDK.setPlatformDevInfo(platformName, devInfo)
        }
    }

}
