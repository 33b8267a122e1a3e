/*
 * Holds a member's uid and name, with registration and last-visit dates and IPs as strings.
 */
package com.evnotra.ivfassist.entity;

/**
 * 会员信息
 */
public class UserLoginInfo implements JsonTag {
    public static final long serialVersionUID = 1L;

    public int uid;
    public String username;
    public String regdate;
    public String regip;
    public String lastvisit;
    public String lastip;
}
