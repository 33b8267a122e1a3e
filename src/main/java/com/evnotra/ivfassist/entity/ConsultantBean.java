/*
 * Holds a consultant's profile and a checked state kept as an int, which hasChecked treats as
 * checked only when it is 1. The boolean setter writes 1 or 0, while the int setter stores any
 * value as given.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

public class ConsultantBean implements JsonTag {

    private String id;
    private String username;
    private String avatar;
    private String intro;
    private int uid;
    private int checked;

    public String getAvatar() {
        return avatar;
    }

    public int getChecked() {
        return checked;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        // A null or empty intro returns a fixed placeholder, so this getter never returns null.
        return TextUtils.isEmpty(intro) ? "暂无介绍" : intro;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean hasChecked() {
        // Any value other than exactly 1 counts as unchecked; checked = 2 gives false.
        return checked == 1;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChecked(boolean checked) {
        this.checked = checked ? 1 : 0;
    }

}
