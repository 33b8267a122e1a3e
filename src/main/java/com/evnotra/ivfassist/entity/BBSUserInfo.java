/*
 * Holds the signed-in forum user's full profile: id, name, avatar, contact and personal details,
 * linked accounts and gold balance. It is Serializable, so it can be stored or passed as a whole.
 * formJson hands parsing to BeanConverter. hasWechatBinded walks from oauth to its wechat entry
 * and checks each step for null.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.util.BeanConverter;

/** 园子登录用户完整信息 */
public class BBSUserInfo implements Serializable {
    /**
     * Changing this value makes objects serialized under the old value fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
    private static final String TAG = "UserInfo";

    public int uid;
    private String username;
    private String avatar;
    private ContactInformation contact;
    private PersonalInformation infomation;
    public Oauth oauth;
    /**
     * 金豆 (forum coins), spent on reward posts.
     */
    private int gold;

    /**
     * Parsing, and the result on malformed JSON, are left to BeanConverter.fromJson.
     */
    public static BBSUserInfo formJson(String json) {
        return BeanConverter.fromJson(json, BBSUserInfo.class);
    }

    public int getUid() {
        return uid;
    }

    public String getUserName(){
        return username;
    }
    public String getAvatar() {
        return avatar;
    }

    public ContactInformation getContact() {
        return contact;
    }

    public PersonalInformation getPersonInfor() {
        return infomation;
    }

    public Oauth getOauth() {
        return oauth;
    }

    public int getGold() {
        return gold;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName){
        this.username = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContact(ContactInformation contact) {
        this.contact = contact;
    }

    public void setPersonInfor(PersonalInformation infomation) {
        this.infomation = infomation;
    }

    public void setOauth(Oauth oauth) {
        this.oauth = oauth;
    }

    /** 是否绑定过微信 */
    public boolean hasWechatBinded() {
        // Returns false when oauth or its wechat entry is missing, so callers need no null checks.
        return oauth != null && oauth.wechat != null && oauth.wechat.isBinded();
    }

    @NonNull
    @Override
    public String toString() {
        // Lists each instance field except gold.
        return "BBSUserInfo{" +
                "uid=" + uid +
                ", userName='" + username + '\'' +
                ", contact=" + contact +
                ", avatar=" + avatar +
                ", infomation=" + infomation +
                ", oauth=" + oauth +
                '}';
    }
}
