package com.evnotra.lib.validatedialog2;

/**
 * The result of the captcha page: the token it was opened for and the three captcha values. An
 * empty bean means no captcha was needed.
 */
public class ValidateBean {
    public String token;
    public String challenge;
    public String validate;
    public String seccode;

    public ValidateBean() {
    }

    public ValidateBean(String token, String challenge, String validate, String seccode) {
        this.token = token;
        this.challenge = challenge;
        this.validate = validate;
        this.seccode = seccode;
    }

    public String getToken() {
        return token;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getValidate() {
        return validate;
    }

    public String getSeccode() {
        return seccode;
    }
}
