package com.evnotra.ivfassist.entity;

public class LoginInfo implements JsonTag {
    public String seedit_auth;
    public String access_token;
    public int uid;
    public int expires_in;
    public int is_bind_phone;

    public boolean hasRegister() {
        // Only a uid above 0 counts as registered; 0 or negative means not registered.
        return uid > 0;
    }

    public boolean hasNoBindPhone() {
        // Any value other than 1, including a missing 0, counts as not bound.
        return is_bind_phone != 1;
    }
}
