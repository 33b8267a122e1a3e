/*
 * Holds one blocked user's name, id, creation time and avatar.
 */
package com.evnotra.ivfassist.entity;

public class BlockedUserInfo implements JsonTag {
    /** 被屏蔽用户名 */
    public String username;
    /** 用户id */
    public int block_uid;

    public long create_time;
    /** 头像 */
    public String avatar;
}
