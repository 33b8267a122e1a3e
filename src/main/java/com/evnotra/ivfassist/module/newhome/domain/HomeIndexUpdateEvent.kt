package com.evnotra.ivfassist.module.newhome.domain

import com.evnotra.ivfassist.entity.JsonTag

/**
 * 更新首页数据的事件
 */
class HomeIndexUpdateEvent : JsonTag
