package com.evnotra.ivfassist.entity;

import com.evnotra.lib.validatedialog2.ValidateBean;

/**
 * 绑定手机: the phone, its SMS code and a password, for the user uid.
 */
public class MobileBindParams implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int uid;
    private String type;
    private String mobile;
    private String phone;
    private String mobilecaptcha;
    private String password;
    private String token;
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }

    /**
     * The captcha result travels as the flat fields token and geetest_*.
     */
    public ValidateBean getValidateBean() {
        return new ValidateBean(token, geetest_challenge, geetest_validate, geetest_seccode);
    }

    public void setValidateBean(ValidateBean validateBean) {
        if (validateBean != null) {
            token = validateBean.getToken();
            geetest_challenge = validateBean.getChallenge();
            geetest_validate = validateBean.getValidate();
            geetest_seccode = validateBean.getSeccode();
        }
    }
}
