package com.evnotra.ivfassist.entity;

/**
 * 找回密码: the user name and the captcha result.
 */
public class ForgotPasswordParams extends CaptchaParams {

    private static final long serialVersionUID = 1L;

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
