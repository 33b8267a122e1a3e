/*
 * Holds a popularity count plus an avatar list that may be null.
 */
package com.evnotra.ivfassist.entity

data class LivePopularity(
    val popularity: Int,

    val avatars: List<String>?
) : JsonTag
