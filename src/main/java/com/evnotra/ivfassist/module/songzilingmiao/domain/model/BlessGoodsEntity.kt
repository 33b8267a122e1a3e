/*
 * A Gson-mapped goods item whose myNum comes from the JSON key my_num. Its status_code,
 * create_time and sale are private and cannot be read outside the class.
 */
package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class BlessGoodsEntity(
    val id: Int,
    val title: String,
    val icon: String,
    val price: Int,
    val count: Int,
    private val status_code: Int,
    private val create_time: Long,
    private val sale: Int,
    @SerializedName("my_num")
    val myNum: Int,
) : JsonTag
