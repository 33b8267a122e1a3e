/*
 * Holds one rating entry with user name, store, date and app version strings.
 */
package com.evnotra.ivfassist.entity;

/**
 * 评分
 */
public class RatingInfo implements JsonTag {
    public String username;// 用户名字
    public String store;
    public String date;// 时间

    public String app_versions;// 当前版本

    public RatingInfo() {
        super();
    }

    /**
     * Leaves app_versions null; it must be set separately when needed.
     */
    public RatingInfo(String username, String store, String date) {
        super();
        this.username = username;
        this.store = store;
        this.date = date;
    }
}
