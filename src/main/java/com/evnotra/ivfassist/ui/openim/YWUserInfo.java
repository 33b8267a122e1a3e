package com.evnotra.ivfassist.ui.openim;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * An IM contact's profile as the contact service gives it: id, shown name and the app key of its
 * account.
 */
public class YWUserInfo implements IYWContact {
    private final String userId;
    private final String showName;
    private final String appKey;

    public YWUserInfo(String userId, String showName, String appKey) {
        this.userId = userId;
        this.showName = showName;
        this.appKey = appKey;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getShowName() {
        return showName;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }
}
