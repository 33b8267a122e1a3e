/*
 * Immutable data holder for one shop item listed under a mall category.
 */
package com.evnotra.ivfassist.entity

/**
 * Only tag is nullable; all other properties have non-null types.
 */
data class MallCategoryShopItemBean(
    val item_id: Int,
    val title: String,
    val cover_pic: String,
    val sell_price: Int,
    val sold_count: Int,
    val jump_link: String,
    val tag: List<String>?,
) : JsonTag
