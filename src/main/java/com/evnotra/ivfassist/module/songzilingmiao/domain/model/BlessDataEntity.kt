/*
 * Holds one Gson-mapped response made of a lighting record, goods, and goods placed at positions,
 * with a nested type for each part. Only lighting and position are public. The other fields are
 * private, so Gson can fill them from JSON, but Kotlin code outside the class cannot read them.
 */
package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class BlessDataEntity(
    private val uid: Int,
    val lighting: LightingDataEntity,
    private val goods: List<GoodsDataEntity>,
    val position: List<GoodsPositionEntity>
) : JsonTag {
    data class LightingDataEntity(
        private val id: Int,
        private val content: String,
        private val goods_data: List<BlessGoodsEntity>,
        private val pay_time: Long,
        private val create_time: Long,
        @SerializedName("lighting_due_time")
        val lightingDueTime: Long,
        @SerializedName("lighting_start_time")
        val lightingStartTime: Long
    ) : JsonTag

    /**
     * A slot with an integer position and an icon. Its info may be null, so any code that reads a
     * slot must handle a position that has no goods data.
     */
    data class GoodsPositionEntity(
        val position: Int,
        val icon: String,
        val info: GoodsDataEntity?
    ) : JsonTag

    data class GoodsDataEntity(
        private val id: Int,
        private val list_id: Int,
        private val goods_id: Int,
        private val goods_title: String,
        @SerializedName("goods_icon")
        val goodsIcon: String,
        private val expiration_time: Int,
        private val price: Int,
        private val count: Int,
        private val create_time: Int,
        private val goods_position: List<Int>
    ) : JsonTag
}
