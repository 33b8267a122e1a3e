/*
 * Holds a parsed detail response: title, phone, technology names with a link, a WeChat link, shown
 * questions and top ads with nested ad data. Every field has a default, so a missing key gives an
 * empty string, zero or empty list, not null. Private fields are stored but cannot be read from
 * outside.
 */
package com.evnotra.ivfassist.module.globalivf.detail.domain.model

import com.evnotra.ivfassist.entity.JsonTag

data class GlobalIvfDetailEntity(
    private val create_time: Int = 0,
    private val icon: String = "",
    private val id: Int = 0,
    var phone: String = "",
    var showquestion: List<Showquestion> = emptyList(),
    private val sort: Int = 0,
    private val status_code: Int = 0,
    private val tags: List<String> = emptyList(),
    var technology: List<String> = emptyList(),
    val technology_url: String = "",
    var title: String = "",
    var topad: List<Topad> = emptyList(),
    val wechat_url: String = ""
) : JsonTag {

    /**
     * Only content and id can be read; click and views stay private.
     */
    data class Showquestion(
        private val click: Int = 0,
        var content: String = "",
        var id: Int = 0,

        // 浏览数
        private val views: Int = 0
    ) : JsonTag

    /**
     * ad_data defaults to an empty AdData, so its link and content read as empty strings, not
     * null.
     */
    data class Topad(
        val ad_data: AdData = AdData(),

        private val space_id: Int = 0,
        var title: String = ""
    ) : JsonTag {

        data class AdData(
            var content: String = "",
            private val id: Int = 0,
            var link: String = "",
            private val name: String = ""
        ) : JsonTag
    }
}
