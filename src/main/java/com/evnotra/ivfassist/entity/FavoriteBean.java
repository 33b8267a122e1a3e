package com.evnotra.ivfassist.entity;

/**
 * 点赞用户: who liked a post and when (dateline, Unix seconds).
 */
public class FavoriteBean implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int uid;
    private String uname;
    private String avatar;
    private int dateline;
    /**
     * 1 when the user is blocked.
     */
    private int gag;

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDateline() {
        return dateline;
    }

    public boolean isGag() {
        return gag == 1;
    }
}
