package com.evnotra.ivfassist.entity;

import com.evnotra.lib.validatedialog2.ValidateBean;

/**
 * The captcha result a form carries after the captcha dialog: token and the geetest_* fields,
 * sent flat beside the form's own fields.
 */
public class CaptchaParams implements JsonTag {

    private static final long serialVersionUID = 1L;

    private String token;
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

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
