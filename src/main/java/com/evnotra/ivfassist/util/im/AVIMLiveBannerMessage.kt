/*
 * Live-stream chat message of type 102 whose attributes are read into a banner, unless the
 * hide_bannner attribute equals 1, in which case banner is null.
 */
package com.evnotra.ivfassist.util.im

import cn.leancloud.chatkit.messages.AVIMTypedAttrMessage
import cn.leancloud.im.v2.annotation.LCIMMessageType
import com.evnotra.ivfassist.entity.LiveInfoBean

@LCIMMessageType(type = 102)
class AVIMLiveBannerMessage : AVIMTypedAttrMessage() {
  val banner: LiveInfoBean.Banner?
    get() = if (this.isHideBanner) {
      null
    } else LiveInfoBean.Banner("${attrs["app_link"]}", "${attrs["applet_id"]}", "${attrs["applet_link"]}",
      "${attrs["cover"]}", "${attrs["id"]}", "${attrs["status_code"]}", "${attrs["title"]}")

  val isHideBanner: Boolean
    get() = attrs["hide_bannner"] == 1

  override fun getMessageShorthand(): String {
    return ""
  }

  companion object {
    const val TYPE_LIVE_BANNER_MESSAGE = 102
  }
}
