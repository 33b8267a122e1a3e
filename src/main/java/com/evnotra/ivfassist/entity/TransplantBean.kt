/*
 * Holds a user count and a nullable list of avatar strings.
 */
package com.evnotra.ivfassist.entity

data class TransplantBean(
    val users: Int,
    val avatar: List<String>?,
) : JsonTag
