/*
 * Plain data holder for a shop entry: title, subtitle, icon, copy-button text and jump link.
 */
package com.evnotra.ivfassist.entity

data class ShopSetting(
    val title: String,
    val sub_title: String,
    val icon: String,
    val btn_copy: String,
    val jump_link: String
) : JsonTag
