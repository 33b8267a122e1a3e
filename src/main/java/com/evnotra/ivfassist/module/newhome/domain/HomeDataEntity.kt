/*
 * Holds the data as nested data classes: a top-level object with two lists, gonglue sections and
 * tools sections, each section carrying its own item lists. GonglueEntity owns GonglueItemEntity
 * entries, while ToolsEntity owns both ServiceItemEntity and ToolsItemEntity entries, and every
 * class implements JsonTag.
 */
package com.evnotra.ivfassist.module.newhome.domain

import com.evnotra.ivfassist.entity.JsonTag

/**
 * Because these are data classes, equals, hashCode and copy cover every constructor property, and
 * the list properties are compared element by element.
 */
data class HomeDataEntity(
    var gonglue: List<GonglueEntity>,
    var tools: List<ToolsEntity>,
) : JsonTag {
    /**
     * The constants sit in the companion, so they can be read as HomeDataEntity.TYPE_IVF_GROUP and
     * so on without an instance.
     */
    companion object {
        const val TYPE_IVF_GROUP = -1// IVF周边群
        const val TYPE_IVF_MORE = -2// 更多
        const val TYPE_IVF_SURVEY = -3// 患者调查
        const val TYPE_IVF_HELP = -4// IVF帮助
    }

    data class GonglueEntity(
        var create_time: Int,
        var gonglue_list: List<GonglueItemEntity>,
        var id: Int,
        var sort: Int,
        var status_code: Int,
        var title: String,
        var title_color: String,
        var bg_color: String,
    ) : JsonTag

    /**
     * A tools section keeps two separate item lists, service_list and tools_list, and none of its
     * properties are nullable.
     */
    data class ToolsEntity(
        var create_time: Int,
        var id: Int,
        var service_list: List<ServiceItemEntity>,
        var sort: Int,
        var status_code: Int,
        var title: String,
        var type: Int,
        var bind_id: Int,
        var tools_list: List<ToolsItemEntity>,
    ) : JsonTag

    data class GonglueItemEntity(
        var bg_color: String,
        var cid: Int,
        var click_times: Int,
        var create_time: Int,
        var id: Int,
        var link: String,
        var sort: Int,
        var status_code: Int,
        var sub_title: String,
        var title: String,
        var title_color: String,
    ) : JsonTag

    data class ServiceItemEntity(
        var cid: Int,
        var click_times: Int,
        var create_time: Int,
        var icon: String,
        var id: Int,
        var link: String,
        var sort: Int,
        var status_code: Int,
        var sub_title: String,
        var title: String,
    ) : JsonTag

    /**
     * Unlike the other item classes, these fields are val and most have defaults, so an instance
     * needs only icon, id and title; icon is typed Any, so it accepts any non-null value.
     */
    data class ToolsItemEntity(
        val cid: Int = 0,
        val click_times: Int = 0,
        val create_time: Int = 0,
        val icon: Any,
        val id: Int,
        val link: String = "",
        val sort: Int = 0,
        val status_code: Int = 0,
        val title: String,
    ) : JsonTag

}
