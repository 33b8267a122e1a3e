/*
 * Live-stream chat message of type 103, where message returns the message attribute as text and
 * gives "null" when it is absent.
 */
package com.evnotra.ivfassist.util.im

import cn.leancloud.chatkit.messages.AVIMTypedAttrMessage
import cn.leancloud.im.v2.annotation.LCIMMessageType

@LCIMMessageType(type = 103)
class AVIMLiveWallMessage : AVIMTypedAttrMessage() {
  val message: String
    get() = "${attrs["message"]}"

  override fun getMessageShorthand(): String {
    return ""
  }

  companion object {
    const val TYPE_LIVE_WALL_MESSAGE = 103
  }
}
