/*
 * Immutable data holder for one module item; every field has a default, so a value left out
 * becomes 0 or null.
 */
package com.evnotra.ivfassist.entity

data class ModuleItemBean(
    val tid: Int = 0,
    val authorid: Int = 0,
    val author: String? = null,
    val avatar: String? = null,
    val message: String? = null,
    val img: String? = null,
    val type: Int = 0,
    val jump_link: String? = null
) : JsonTag
