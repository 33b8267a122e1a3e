/*
 * Plain data holder for a top tool entry: title, icon and jump link.
 */
package com.evnotra.ivfassist.entity

data class TopToolsBean (
    val title : String,
    val icon : String,
    val jump_link : String
): JsonTag
