/*
 * Holds another user's profile as read from JSON: identity, counters, followed groups, medals and
 * personal details, with 0/1 int flags for admin, crazy and hat status read through small boolean
 * helpers.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 获取别人的信息的结果
 */
public class OtherUserInfo implements JsonTag {
    public static final long serialVersionUID = 1L;

    /**
     * Codes for the relation field; they use the same values as the relation constants in
     * Follows.Follow.
     */
    public static final int RELATION_NO_RE = 0;// 互不认识
    public static final int RELATION_FAN = 1;// 被粉
    public static final int RELATION_FOLLOWED = 2;// 被关注
    public static final int RELATION_FOLLOW_EACH_OTHER = 3;// 相互关注

    public String cuid;
    public int uid;
    public String username;
    public String grade;

    public static class Title implements JsonTag {
        public String name;
        public String bgcolor;
        public String image;
        public String crazy_url;
        public int crazy_redirect;

        public Title(String name, String bgcolor, String image, String crazy_url, int crazy_redirect) {
            super();
            this.name = name;
            this.bgcolor = bgcolor;
            this.image = image;
            this.crazy_url = crazy_url;
            this.crazy_redirect = crazy_redirect;
        }
    }

    public static class FollowGroup implements JsonTag {
        public String id;
        public int gid;
        public int fid;
        public String fimg;
        public String fname;
    }

    /**
     * Declared as an inner (non-static) class, unlike Title and FollowGroup, so each instance is
     * tied to an enclosing OtherUserInfo.
     */
    public class Information implements JsonTag {
        public String birthday;
        public String city;
        public String field;
        public String pregnant;
        public String province;
        public int sex;
    }

    public List<FollowGroup> group;
    /** 管理员判断 */
    public int is_admin;
    public int follow_count;
    public int fans_count;
    public int praise_count;
    public int relation;
    public List<Title> medal;

    public Information infomation;
    public String bavatar;

    /**
     * Only exactly 1 means admin; any other value, including the default 0, does not.
     */
    public boolean isAdmin() {
        return is_admin == 1;
    }

    public int is_crazy;

    /**
     * Same rule as isAdmin: only an is_crazy of exactly 1 is true.
     */
    public boolean isCrazyUser() {
        return is_crazy == 1;
    }

    public int is_puthat;

    /**
     * True only when is_puthat is exactly 1.
     */
    public boolean isPuthat() {
        return is_puthat == 1;
    }

    public String hat_avatar;

    public String getHat_avatar() {
        return hat_avatar;
    }
    public void setHat_avatar(String hat_avatar) {
        this.hat_avatar = hat_avatar;
    }
}
