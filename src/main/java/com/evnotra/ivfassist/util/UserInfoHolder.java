/*
 * Process-wide holder for the current user's info, created lazily with double-checked locking on a
 * volatile field. When no value has been set in memory, getUserInfo reads it from PrefsUtil on
 * every call.
 */
package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.entity.UserInfo;

class UserInfoHolder {

    private static volatile UserInfoHolder instance;

    private UserInfo userInfo;

    private UserInfoHolder() {
    }

    public static UserInfoHolder getInstance() {
        if (instance == null) {
            synchronized (UserInfoHolder.class) {
                if (instance == null) {
                    instance = new UserInfoHolder();
                }
            }
        }

        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo == null ? PrefsUtil.loadUserInfo() : userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
