/*
 * Immutable value holder pairing a uid string with an integer pregnancyType.
 */
package com.evnotra.ivfassist.entity

data class AdExpand(val uid: String, val pregnancyType: Int) : JsonTag
