/*
 * Holds one final access_token string, fixed in the constructor, with no getter or setter.
 */
package com.evnotra.ivfassist.entity;

/**
 * 生成Json字符串时会用到的类
 * {
 * "access_token" : "123456"
 * }
 */
public class AccessToken {
    private final String access_token;

    public AccessToken(String access_token) {
        this.access_token = access_token;
    }

}
