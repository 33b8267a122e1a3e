/*
 * Models one page of hospital results: a limit and a list of hospitals, each with a title, link,
 * tags, an optional cover and a boolean derived from a raw integer.
 */
package com.evnotra.ivfassist.module.globalivf.detail.domain.model

import com.evnotra.ivfassist.entity.JsonTag

data class GlobalIvfHospitalPageEntity(
    var limit: Int = 0,
    var list: List<GlobalIvfHospitalEntity> = emptyList(),
    private val page: Int = 0
) : JsonTag {

    /**
     * cover is the only nullable field; the other strings default to empty.
     */
    data class GlobalIvfHospitalEntity(
        private val evnotra_auth: Int = 0,
        private val create_time: Int = 0,
        private val id: Int = 0,
        var link: String = "",
        private val sort: Int = 0,
        private val status_code: Int = 0,
        var tags: List<String> = emptyList(),
        var title: String = "",
        private val yisheng_app_hospital_id: Int = 0,
        var cover : String? = null
    ) : JsonTag {

        /**
         * This is true only when evnotra_auth is exactly 1, so 0 and 2 both give false.
         */
        val evnotraAuth: Boolean
            get() = evnotra_auth == 1
    }
}
