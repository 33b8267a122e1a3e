/*
 * Holds one hospital service record: display name and image, feature labels, tags, follow count,
 * district, a link, appointment button settings and support contact fields.
 */
package com.evnotra.ivfassist.module.hospital.domain

import com.evnotra.ivfassist.entity.JsonTag

/**
 * The appointment button's type is an Int, kept alongside its own text and URL strings.
 */
data class HospitalServiceEntity(
    var service_id: String,
    var service_name: String,
    var service_img: String,
    var feature: List<Feature>,
    var tags: List<String>,
    var follow_count: Int,
    var district: String,
    var link: String,
    var appoint_button_type: Int,
    var appoint_button_text: String,
    var appoint_button_url: String,
    var support_phone: String,
    var support_wechat: String,
    var support_qrcode: String,
) : JsonTag {
    /**
     * Pairs a feature label with a colour, stored as a raw string.
     */
    data class Feature(
        var name: String,
        var color: String,
    ) : JsonTag
}
