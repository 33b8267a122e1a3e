/*
 * Discover module payload with nullable sections for feed posts, header, group chat, transplant
 * and ads, plus string constants naming module types.
 */
package com.evnotra.ivfassist.entity

data class DiscoverModulePostList(
        val id: Int,
        val title: String?,
        var list: List<HomeFeedBean>?,
        val top: DisCoverModuleTopBean?,
        val group_chat: ModuleGroupChat?,
        val transplant: TransplantBean?,
        val ad: List<ModuleAD>?
) : JsonTag {

    /**
     * Substitutes an empty list for null; since list is a var, each call reflects any
     * reassignment.
     */
    fun optList(): List<HomeFeedBean> = list ?: emptyList()

    companion object {

        const val MODULE_TYPE_TOPIC: String = "topic"
        const val MODULE_TYPE_TRANSPLANT: String = "transplant"
        const val MODULE_TYPE_CITY: String = "city"
        const val MODULE_TYPE_SICKNESS: String = "sickness"
        const val MODULE_TYPE_HOSPITAL: String = "hospital"

    }
}
