package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag

data class BlessListEntity(
    private val page: Int,
    val count: Int,
    val limit: Int,
    val list: List<BlessItemEntity>,
) : JsonTag {
    /**
     * Each item nests child and parent lists of its own type, so replies can form a tree of any
     * depth.
     */
    data class BlessItemEntity(
        val id: Int,
        private val pid: Int,
        private val uid: Int,
        private val username: String,
        val avatar: String,
        val content: String,
        val goods_data: List<BlessGoodsEntity>,
        private val create_time: Long,
        val child_bless_list: List<BlessItemEntity>,
        val parent_bless_list: List<BlessItemEntity>
    ) : JsonTag
}
