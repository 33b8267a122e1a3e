package com.evnotra.ivfassist.entity

/**
 * 商城首页数据
 */
data class MallIndexBean(
    val shop_setting: ShopSetting?,
    //轮播图
    val banner_list: List<MallBannerBean>?,
    //分类
    val category_list: List<MallCategoryBean>?,
    //专题
    val subject_list: List<MallCategoryBean>?,
) : JsonTag
