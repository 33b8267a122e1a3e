/*
 * Immutable pair of province and city, both non-nullable strings without defaults.
 */
package com.evnotra.ivfassist.entity

data class PhoneLocale(val province: String, val city: String) : JsonTag
