/*
 * Immutable doctor entry; all four fields are non-nullable strings with no defaults.
 */
package com.evnotra.ivfassist.entity

data class RecommendDoctorBean(val name: String, val avatar: String, val job_title: String, val jump_link:String) : JsonTag
