/*
 * Holds a titled list of recommended doctors; the list may be null.
 */
package com.evnotra.ivfassist.entity

data class RecommendDoctorsBean(val title: String, val list: List<RecommendDoctorBean>?) : JsonTag
