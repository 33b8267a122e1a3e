package com.evnotra.ivfassist.entity;

import com.evnotra.lib.validatedialog2.ValidateBean;

/**
 * 获取短信验证码 (register/getappmobilecaptcha): the phone, what the code is for and, after a
 * captcha, its result. send_count counts the sends to this phone, from 1.
 */
public class VerifyCodeParams implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int send_count;
    private String phone_prefix;
    private String mobile;
    private String captcha_type;
    private String token;
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public VerifyCodeParams(int sendCount) {
        this.send_count = sendCount;
    }

    public int getSend_count() {
        return send_count;
    }

    public void setSend_count(int send_count) {
        this.send_count = send_count;
    }

    public String getPhone_prefix() {
        return phone_prefix;
    }

    public void setPhone_prefix(String phone_prefix) {
        this.phone_prefix = phone_prefix;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha_type() {
        return captcha_type;
    }

    public void setCaptcha_type(String captcha_type) {
        this.captcha_type = captcha_type;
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
