/*
 * Tool section holding display and colour strings plus a nullable list of BottomToolBean entries.
 */
package com.evnotra.ivfassist.entity

data class BottomToolsBean(
    val title: String,
    val main_img: String,
    val jump_link: String,
    val bg_color: String,
    val btn_color: String,
    val list: List<BottomToolBean>?
) : JsonTag {
}
