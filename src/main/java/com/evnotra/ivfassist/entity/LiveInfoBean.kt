/*
 * Holds one live room's details as a data record, with nested types for product entries, banners
 * and like-button settings. Two integer flags are read through helpers that count only the value 1
 * as true. The companion lists status codes 101 to 107 for comparing with the status field, which
 * is the one property that can change after construction.
 */
package com.evnotra.ivfassist.entity

data class LiveInfoBean(
    val id: Int,
    val title: String,
    val anchor_name: String,
    val start_time: Int,
    var status: Int,
    val replay_video: String,
    val good_list_id: Int = 0,
    val chatroom_id: String,
    val btn_icon: String?,
    val jump_link: String?,
    val play_url: String,
    val room_id: Int,
    val type: Int,
    val detail_image: String,
    val share_image: String,
    val share_link: String,
    val end_time: Int,
    val click_link: String,
    val shopping_list: List<Shopping>?,
    val banner_list: List<Banner>?,
    val ext: Ext?,
    val replay_show_chat_msg: Int,//直播间的聊天后期是否展示聊天信息
    val location_type: Int//直播间是否为海外直播。0 国内 1 海外
) : JsonTag {

    /**
     * Any location_type other than 1, including 0 or unexpected values, is treated as domestic.
     */
    fun isHaiWaiLive() = location_type == 1

    fun isReplayShowChatMsg() = replay_show_chat_msg == 1

    /**
     * like_bottom_icon may be null, but liked_show_icon must always be present as a list.
     */
    data class Ext constructor(
        val like_bottom_icon: String?,
        val like_bottom_show: Int,
        val liked_show_icon: List<String>
    ) : JsonTag {
        // 1 - 显示
        fun isShowLike() = like_bottom_show == 1
    }

    data class Shopping constructor(
        val app_link: String,
        val applet_id: String,
        val applet_link: String,
        val cover: String,
        val id: String,
        val price: String,
        val title: String,
    ) : JsonTag

    data class Banner constructor(
        val app_link: String,
        val applet_id: String,
        val applet_link: String,
        val cover: String,
        val id: String,
        val status_code: String,
        val title: String,
    ) : JsonTag

    companion object {
        /**
         * These codes are consecutive, from 101 to 107.
         */
        const val STATUS_LIVING = 101
        const val STATUS_NOT_START = 102
        const val STATUS_IS_OVER = 103
        const val STATUS_FORBIDDEN = 104
        const val STATUS_PAUSE = 105
        const val STATUS_ERROR = 106
        const val STATUS_EXPIRED = 107
    }
}
