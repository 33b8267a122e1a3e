/*
 * Module header whose properties all have defaults, so it can be built with no arguments.
 */
package com.evnotra.ivfassist.entity

data class DisCoverModuleTopBean(
        val id: Int = 0,
        var name: String? = null,
        val list: List<ModuleItemBean>? = null
) : JsonTag {

    /**
     * A null list becomes an empty list.
     */
    fun optList(): List<ModuleItemBean> = list ?: emptyList()
}
