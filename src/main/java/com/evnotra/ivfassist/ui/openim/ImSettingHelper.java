package com.evnotra.ivfassist.ui.openim;

import com.alibaba.mobileim.YWIMKit;

/**
 * IM 全局设置: the account's kit shows notifications for new messages.
 */
public class ImSettingHelper {

    public static void init() {
        YWIMKit imKit = LoginHelper.getInstance().getImKit();
        if (imKit != null) {
            imKit.setEnableNotification(true);
        }
    }
}
