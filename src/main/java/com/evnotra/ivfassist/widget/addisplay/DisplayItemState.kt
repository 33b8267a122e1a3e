/*
 * Sealed set of the two page kinds, a tip and an advertise with image URL, link and post id, each
 * tagged JsonTag.
 */
package com.evnotra.ivfassist.widget.addisplay

import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.entity.JsonTag

sealed class DisplayItemState {

  data class IVFTipState(
      val tip: IvfTipBean
  ) : DisplayItemState(), JsonTag

  data class AdvertiseState(
      val imgUrl: String,
      val link: String,
      val tid: Int
  ) : DisplayItemState(), JsonTag

}
