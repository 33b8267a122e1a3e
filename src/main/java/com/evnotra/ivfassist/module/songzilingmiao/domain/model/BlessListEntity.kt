/*
 * Holds one Gson-mapped page of items, with public count and limit and a private page number.
 */
package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class BlessListEntity(
    private val page: Int,
    val count: Int,
    val limit: Int,
    val list: List<BlessItemEntity>,
) : JsonTag {
    /**
     * Recursive, because childBlessList and parentBlessList hold items of this same type, and each
     * of those can hold further lists, so code that walks them must recurse. goodsData reuses
     * BlessGoodsEntity.
     */
    data class BlessItemEntity(
        val id: Int,
        private val pid: Int,
        private val uid: Int,
        private val username: String,
        val avatar: String,
        val content: String,
        @SerializedName("goods_data")
        val goodsData: List<BlessGoodsEntity>,
        private val create_time: Long,
        @SerializedName("child_bless_list")
        val childBlessList: List<BlessItemEntity>,
        @SerializedName("parent_bless_list")
        val parentBlessList: List<BlessItemEntity>
    ) : JsonTag
}
