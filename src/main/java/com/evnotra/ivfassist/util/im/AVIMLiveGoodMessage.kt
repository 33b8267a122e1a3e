/*
 * Live-stream chat message of type 101 carrying a product, where goodInfo builds a new Shopping
 * object from the message attributes each time it is read.
 */
package com.evnotra.ivfassist.util.im

import cn.leancloud.chatkit.messages.AVIMTypedAttrMessage
import cn.leancloud.im.v2.annotation.LCIMMessageType
import com.evnotra.ivfassist.entity.LiveInfoBean

@LCIMMessageType(type = 101)
class AVIMLiveGoodMessage : AVIMTypedAttrMessage() {

  /**
   * Returns null only when the attribute map itself is null. Absent keys still produce a Shopping
   * whose fields hold the string "null" from the templates.
   */
  private fun getGoodInfoFromAttrMap(attrs: Map<String, Any?>?): LiveInfoBean.Shopping?
    = if (attrs != null) {
      LiveInfoBean.Shopping(
        "${attrs["app_link"]}",
        "${attrs["applet_id"]}",
        "${attrs["applet_link"]}",
        "${attrs["cover"]}",
        "${attrs["id"]}",
        "${attrs["price"]}",
        "${attrs["title"]}")
    } else null

  val goodInfo: LiveInfoBean.Shopping?
    get() = getGoodInfoFromAttrMap(attrs)

  override fun getMessageShorthand(): String {
    return ""
  }

  companion object {
    const val TYPE_LIVE_GOOD_MESSAGE = 101
  }
}
