/*
 * Immutable price record with no defaults; sales_text is its only nullable field.
 */
package com.evnotra.ivfassist.entity

data class PayInfo(
    val id: Int,
    val fn_id: String,
    val name: String,
    val original_price: Int,
    val selling_price: Int,
    val sales_text: String?
) : JsonTag
