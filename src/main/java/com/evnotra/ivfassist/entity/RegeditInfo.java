/*
 * Holds a uid, a phone number and two int flags. hasPasswordSeted and isIvfUser turn the flags
 * into booleans by comparing them with 1, so any other value, including the unset default 0, reads
 * as false.
 */
package com.evnotra.ivfassist.entity;

public class RegeditInfo implements JsonTag {

    private int uid;
    private int is_ivf_user;
    private int is_password;

    private String phone;

    public int getIs_ivf_user() {
        return is_ivf_user;
    }

    public int getIs_password() {
        return is_password;
    }

    public String getPhone() {
        return phone;
    }

    public int getUid() {
        return uid;
    }

    public boolean hasPasswordSeted() {
        return is_password == 1;
    }

    public boolean isIvfUser() {
        return is_ivf_user == 1;
    }

    public void setIs_ivf_user(int is_ivf_user) {
        this.is_ivf_user = is_ivf_user;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
