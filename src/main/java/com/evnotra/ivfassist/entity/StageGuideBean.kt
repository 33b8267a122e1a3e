/*
 * Bundles an optional hospital guide registration and an optional phone locale, both defaulting to
 * null.
 */
package com.evnotra.ivfassist.entity

data class StageGuideBean(
    val data: HospitalGuideRegister? = null,
    val phone_locale: PhoneLocale? = null
) : JsonTag
