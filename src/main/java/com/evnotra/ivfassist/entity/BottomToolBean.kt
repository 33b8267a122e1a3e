/*
 * Immutable record of one tool's title, icon, button copy and link.
 */
package com.evnotra.ivfassist.entity

data class BottomToolBean(
        val title: String,
        val icon: String,
        val btn_copy: String,
        val jump_link: String
) : JsonTag
