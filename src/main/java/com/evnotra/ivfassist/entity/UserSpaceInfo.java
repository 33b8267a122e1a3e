/*
 * Carries the data for a user's profile page as private fields with plain accessors, plus two
 * public fields that have no accessors. Besides storing values, it formats the fan and reply
 * counts for display. It exposes doctor_price through getPrice and setPrice and turns is_follow
 * into a boolean. No value is validated; everything is stored as given.
 */
package com.evnotra.ivfassist.entity;

import app.util.StringUtils;

/**
 * 个人主页接口
 */
public class UserSpaceInfo implements JsonTag {

    private int doctor_id;
    private int stage;
    private int user_cycle;
    private int register_time;
    private String username;
    private int uid;
    private String avatar;
    private String city;
    private String good_at;
    private String province;
    private int fans_count;
    private String hospital_name;
    /**
     * Read and written only through getPrice and setPrice; no accessors carry the field's own
     * name.
     */
    private int doctor_price;
    private String head_img;
    private int reply_count;
    private Department department;
    private String intro;
    /**
     * Only 1 makes isFans return true. The field has no setter and no getter of its own.
     */
    private int is_follow; //是否关注
    private String location;

    /**
     * Public and without accessors. It stays null unless assigned, so readers must handle null.
     */
    public YanJiuShengEntity yanjiusheng;
    /**
     * Public and without accessors, like yanjiusheng. It stays null unless assigned.
     */
    public String photo_frame;

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getUser_cycle() {
        return user_cycle;
    }

    public void setUser_cycle(int user_cycle) {
        this.user_cycle = user_cycle;
    }

    public int getRegister_time() {
        return register_time;
    }

    public void setRegister_time(int register_time) {
        this.register_time = register_time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGood_at() {
        return good_at;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public int getPrice() {
        return doctor_price;
    }

    public void setPrice(int price) {
        this.doctor_price = price;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isFans() {
        return is_follow == 1;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDisplayFansCount() {
        // Counts of 10000 and above are divided by 10000.0, passed to
        // StringUtils.formatOneDecimal, and given the 万 suffix. For example, 25000 passes 2.5 to
        // the formatter, while 9999 prints as its plain digits. Negative counts take the plain
        // branch.
        return (fans_count >= 10000 ? StringUtils.formatOneDecimal(fans_count / 10000.0) + "万" : fans_count + "");
    }

    public String getDisplayReplyCount() {
        // Applies the same threshold and formatting as getDisplayFansCount, but to reply_count.
        return (reply_count >= 10000 ? StringUtils.formatOneDecimal(reply_count / 10000.0) + "万" : reply_count + "");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    private int hospital_id;
    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }


    /**
     * Held as a long here, while UserInfo keeps transplant_date as an int.
     */
    private long transplant_date;//胚胎移植日期
    public long getTransplant_date() {
        return transplant_date;
    }

    public void setTransplant_date(long transplant_date) {
        this.transplant_date = transplant_date;
    }
}
