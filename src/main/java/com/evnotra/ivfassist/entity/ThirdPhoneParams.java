/*
 * Groups the parameters for linking a phone number to a third-party account. The type field tells
 * binding from login.
 */
package com.evnotra.ivfassist.entity;

public class ThirdPhoneParams implements JsonTag {

    public String oauth_type; //第三方类型，如QQ、WECHAT
    public String oauth_id;
    public String phone;
    public String oauth_token;
    public String mobilecaptcha;
    public String qudao;
    public int uid;
    public String phone_prefix;
    /**
     * 绑定 type=1 ,登陆使用 type=0
     */
    public int type;
    public String access_code;
    public String scene_code; //场景码
    public String sdk_version; //SDK 版本
}
