/*
 * Carries the display data for a registration-guide card, whose button needs an agreement only
 * when btn_type is 1.
 */
package com.evnotra.ivfassist.entity

/**
 * 引导挂号
 */
data class HospitalGuideRegister(
  val title: String?,
  val img_url: String?,
  val btn_word: String?,
  val jump_link: String?,
  val btn_type: Int = 0 // 1-需要协议, 其他-无需协议
) : JsonTag {

  fun hasAgreement(): Boolean {
    return btn_type == 1
  }

  fun isAvailable(): Boolean {
    // A null title also makes the card unavailable.
    return !title.isNullOrEmpty()
  }

}
