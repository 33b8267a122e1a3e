/*
 * Holds a user's profile as plain fields with getters and setters, extends UserSimpleInfo, and
 * derives a few values from those fields. getDue_date computes a fallback date from
 * transplant_date, getHospital_name never returns null, and the is* methods turn integer codes
 * into booleans. equals and hashCode use the same fields declared here. Two profiles that differ
 * only in is_admin, fn_un or inherited state therefore compare equal.
 */
package com.evnotra.ivfassist.entity;

import javax.annotation.Nonnull;

import app.util.DateUtil;

/**
 * 用户个人资料
 */
public class UserInfo extends UserSimpleInfo {
    private String phone;
    private int user_cycle;
    private int show_cycle;
    /**
     * Integer timestamp. getDue_date treats 0 as no transplant date.
     */
    private int transplant_date;
    private int register_time;
    private String avatar;
    private String province;
    private String city;
    private String head_img;
    private String intro;
    private int is_rename;
    private int hospital_id;
    private String hospital_name;
    /**
     * 0 means unset. In that case getDue_date derives a value instead of returning this field.
     */
    private int due_date;
    private int is_admin;
    /**
     * Left null unless filled. isHcgTrendVip treats null as not VIP.
     */
    private VipFun fn_un;

    public static class VipFun implements JsonTag {
        /**
         * Only the value 1 counts in isHcgTrendVip; any other value reads as not VIP.
         */
        public int hcg_trend = 0;//hcg趋势图 vip标识
        /**
         * isSameCircleVip does not read this flag; it returns true without it.
         */
        public int same_circle = 0;//同阶段女生 vip标识
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public int getDue_date() {
        int dueDate = due_date;
        // The fallback applies only when due_date is 0 and a transplant date is set. If both are
        // 0, the method returns 0, and a non-zero due_date always wins. Example: a transplant on
        // day D gives D plus 263 days, converted back through DateUtil into the same timestamp
        // form.
        if (dueDate == 0 && transplant_date != 0) {
            // 未设置预产期时，按移植日期加 263 天推算
            return DateUtil.toTimestamp(DateUtil.fromTimestamp(transplant_date).plusDays(262 + 1));
        }
        return dueDate;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    @Nonnull
    public String getHospital_name() {
        // A null name becomes an empty string, which keeps the @Nonnull contract, so callers can
        // use the result without a null check.
        return hospital_name == null ? "" : hospital_name;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_rename() {
        return is_rename;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public int getRegister_time() {
        return register_time;
    }

    public int getShow_cycle() {
        return show_cycle;
    }

    public int getTransplant_date() {
        return transplant_date;
    }

    public int getUser_cycle() {
        return user_cycle;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDue_date(int due_date) {
        this.due_date = due_date;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_rename(int is_rename) {
        this.is_rename = is_rename;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegister_time(int register_time) {
        this.register_time = register_time;
    }

    public void setShow_cycle(int show_cycle) {
        this.show_cycle = show_cycle;
    }

    public void setTransplant_date(int transplant_date) {
        this.transplant_date = transplant_date;
    }

    public void setUser_cycle(int user_cycle) {
        this.user_cycle = user_cycle;
    }

    public boolean isRename() {
        // Only 1 counts; 0, 2 or negative codes all read as false.
        return is_rename == 1;
    }

    public boolean isHospitalNotSet() {
        // -1 is the not-set code. 0 is handled separately by isOtherHospital, and any other id is
        // neither.
        return hospital_id == -1;
    }

    public boolean isOtherHospital() {
        return hospital_id == 0;
    }

    public boolean isOutOfCycle() {
        // Reads stage, which this class does not declare, and is true only for 0.
        return stage == 0;
    }

    public boolean isAdmin() {
        // Only 1 grants admin. is_admin has no getter or setter and is left out of equals and
        // hashCode.
        return is_admin == 1;
    }

    /**
     * 注意：这里的 vip-标识 来源服务端数据
     */
    public boolean isHcgTrendVip() {
        return fn_un != null && fn_un.hcg_trend == 1;
    }

    public boolean isSameCircleVip() {
        return true; //所有用户都可以查看。
    }

    /**
     * Requires an exact class match, so a subclass instance never equals a UserInfo. due_date is
     * compared raw, not through getDue_date, so two profiles with the same transplant_date still
     * differ if one stores a due date and the other stores 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        if (user_cycle != userInfo.user_cycle) return false;
        if (show_cycle != userInfo.show_cycle) return false;
        if (transplant_date != userInfo.transplant_date) return false;
        if (register_time != userInfo.register_time) return false;
        if (is_rename != userInfo.is_rename) return false;
        if (hospital_id != userInfo.hospital_id) return false;
        if (due_date != userInfo.due_date) return false;
        if (phone != null ? !phone.equals(userInfo.phone) : userInfo.phone != null) return false;
        if (avatar != null ? !avatar.equals(userInfo.avatar) : userInfo.avatar != null) return false;
        if (province != null ? !province.equals(userInfo.province) : userInfo.province != null) return false;
        if (city != null ? !city.equals(userInfo.city) : userInfo.city != null) return false;
        if (head_img != null ? !head_img.equals(userInfo.head_img) : userInfo.head_img != null) return false;
        if (intro != null ? !intro.equals(userInfo.intro) : userInfo.intro != null) return false;
        return hospital_name != null ? hospital_name.equals(userInfo.hospital_name) : userInfo.hospital_name == null;
    }

    /**
     * Uses the 31-multiplier fold over exactly the fields equals compares, so equal profiles
     * always get equal hashes. Null strings contribute 0.
     */
    @Override
    public int hashCode() {
        int result = phone != null ? phone.hashCode() : 0;
        result = 31 * result + user_cycle;
        result = 31 * result + show_cycle;
        result = 31 * result + transplant_date;
        result = 31 * result + register_time;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (province != null ? province.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (head_img != null ? head_img.hashCode() : 0);
        result = 31 * result + (intro != null ? intro.hashCode() : 0);
        result = 31 * result + is_rename;
        result = 31 * result + hospital_id;
        result = 31 * result + (hospital_name != null ? hospital_name.hashCode() : 0);
        result = 31 * result + due_date;
        return result;
    }
}
