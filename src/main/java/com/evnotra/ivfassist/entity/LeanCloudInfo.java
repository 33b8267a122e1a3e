/*
 * Plain holder for an account's login name, object id, uid, password, real name, avatar and phone,
 * with one getter and one setter per field and no other logic.
 */
package com.evnotra.ivfassist.entity;

public class LeanCloudInfo implements JsonTag {
    private String username;
    private String objectId;
    private int uid;
    private String pass;
    private String realName;
    private String avatar;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    /**
     * 返回登录云的用户名
     */
    public String getLoginUsername() {
        return username;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPass() {
        return pass;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Pairs with getLoginUsername; both work on the field username, so anything that maps by field
     * name sees username and not loginUsername.
     */
    public void setLoginUsername(String username) {
        this.username = username;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
