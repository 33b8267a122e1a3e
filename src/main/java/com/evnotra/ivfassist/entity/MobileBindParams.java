/*
 * Parameters for binding a phone, extending CaptchaParams so that the captcha data goes along.
 * Every field has a plain getter and setter with no checks, so unset fields stay 0 or null. mobile
 * and phone are separate fields that no setter links, so each one must be set on its own.
 */
package com.evnotra.ivfassist.entity;

/**
 * 绑定手机: the phone, its SMS code and a password, for the user uid.
 */
public class MobileBindParams extends CaptchaParams {

    private static final long serialVersionUID = 1L;

    private int uid;
    /**
     * Typed as a String rather than an int and passed on exactly as set.
     */
    private String type;
    private String mobile;
    private String phone;
    private String mobilecaptcha;
    private String password;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilecaptcha() {
        return mobilecaptcha;
    }

    public void setMobilecaptcha(String mobilecaptcha) {
        this.mobilecaptcha = mobilecaptcha;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
