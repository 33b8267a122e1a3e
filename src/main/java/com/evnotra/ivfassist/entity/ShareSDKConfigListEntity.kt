/*
 * Carries a nullable list of share credential entries, each a key with app id, secret and remark,
 * plus content text.
 */
package com.evnotra.ivfassist.entity

data class ShareSDKConfigListEntity(val list: List<ShareSDKConfig>?, val content: String) : JsonTag {
    data class ShareSDKConfig(
        val key: String,
        val appId: String,
        val appSecret: String,
        val remark: String
    ) : JsonTag
}
