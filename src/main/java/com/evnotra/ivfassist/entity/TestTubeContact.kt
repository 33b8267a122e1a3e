/*
 * Contact details whose integer flags are exposed as booleans.
 */
package com.evnotra.ivfassist.entity

data class TestTubeContact(
    val wechat: String,
    val qrcode: String,
    val phone: String,
    val is_public: Int,
    val weixin_button_type: Int,
    val weixin_button_link: String
) : JsonTag {
    /**
     * Each flag is true only for the value 1, so 0, 2 or any other value reads as false.
     */
    val isGoToKefu get() = weixin_button_type == 1
    val isPublicContact get() = is_public == 1
}
