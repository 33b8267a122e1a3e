/*
 * Models one hospital introduction section: a type string, a title, a sort value and a payload
 * kept as a raw JsonElement. IntroData and TextData are payload shapes, and the companion
 * constants list the type values the code names.
 */
package com.evnotra.ivfassist.module.hospital.domain

import com.evnotra.ivfassist.entity.JsonTag
import com.evnotra.ivfassist.entity.MessageEntity
import com.google.gson.JsonElement

/**
 * Keeping data as JsonElement lets one class hold sections whose payloads have different shapes.
 */
data class HospitalIntroInfoEntity(
    var type: String,
    var title: String,
    var data: JsonElement,
    var sort: Int
) : JsonTag {
    data class IntroData(
        var title: String,
        var icon: String,
        var intor: String?,
    ) : JsonTag

    data class TextData(
        var content: String,
        var content_arr: List<MessageEntity>,
    ) : JsonTag

    /**
     * String values compared against the type field.
     */
    companion object {
        const val TYPE_EXPERT_DOCTOR = "expert_doctor"
        const val TYPE_DOCTOR_LIST = "doctor_list"
        const val TYPE_FIRST_VISIT = "first_visit"
        const val TYPE_ABOUT_US = "about_us"
        const val TYPE_RECOMMEND_INTOR = "recommend_intor"
        const val TYPE_INTOR = "intor"
    }
}
