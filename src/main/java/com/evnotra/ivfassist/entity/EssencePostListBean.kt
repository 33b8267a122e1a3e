/*
 * Paged feed response carrying uid, page, limit and a non-null HomeFeedBean list.
 */
package com.evnotra.ivfassist.entity

data class EssencePostListBean(val uid: Int, val page: Int, val limit: Int, val list: List<HomeFeedBean>) : JsonTag
