/*
 * Auth result holder; only accessCode is exposed, and the other fields have no accessors.
 */
package com.evnotra.ivfassist.entity;

public class AuthSuccess {
    private String accessCode;
    private String osType;
    private String deviceType;
    private String vendor_key;

    public String getAccessCode() {
        return accessCode;
    }
}
