/*
 * Carries third-party account data for login or binding: OAuth type, id and token, plus optional
 * phone, captcha, channel and profile fields.
 */
package com.evnotra.ivfassist.entity;

public class SocialAccountTEntry implements JsonTag {

    public static String OAUTH_TYPE_CRAZY = "crazy";

    public String oauth_type;
    public String oauth_id;
    public String oauth_token;
    public String qudao;
    public String phone;
    public String mobilecaptcha;
    public int type;
    public String oauth_name; //登录的昵称
    public String oauth_email; //第三方帐号的邮箱
    public String phone_prefix;

    public SocialAccountTEntry() {

    }

    /**
     * Fills only the three OAuth fields; the other strings stay null and type stays 0.
     */
    public SocialAccountTEntry(String accoutType, String accountId, String accessToken) {
        oauth_type = accoutType;
        oauth_id = accountId;
        oauth_token = accessToken;
    }
}
