package com.evnotra.ivfassist.entity

/**
 * 分类
 */
data class MallCategoryBean(
    /** id */
    val id: Int,
    
    /** 分类名称 */
    val name: String,
    
    /** 分类图标 */
    val icon: String,
    
    /** 跳转链接 */
    val jump_link: String,
    
    /** 属于该分类物品 */
    val item_list: List<MallCategoryShopItemBean>?,
) : JsonTag
