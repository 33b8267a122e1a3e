package com.evnotra.ivfassist.entity

/**
 * Every field is non-nullable and has no default value.
 */
data class IvfTipBean(
  /** id */
  val id: Long,
  /** 对应的阶段id */
  val stage: Int,

  /** 作者 */
  val author: String,
  /** 头像 */
  val avatar: String,
  /** 标题 */
  val title: String,
  /** 文字内容 */
  val content: String,
  /** 多少条小贴士 */
  val tips_count: Int,
  /** 正文上面的副标题 */
  val content_top_text: String
) : JsonTag
