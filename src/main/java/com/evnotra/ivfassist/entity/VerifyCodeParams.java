package com.evnotra.ivfassist.entity;

/**
 * 获取短信验证码 (register/getappmobilecaptcha): the phone, what the code is for and, after a
 * captcha, its result. send_count counts the sends to this phone, from 1.
 */
public class VerifyCodeParams extends CaptchaParams {

    private static final long serialVersionUID = 1L;

    private int send_count;
    private String phone_prefix;
    private String mobile;
    private String captcha_type;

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
}
