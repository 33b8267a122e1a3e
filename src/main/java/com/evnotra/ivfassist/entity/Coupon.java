/*
 * Holds one coupon's id, validity dates, status, face value, name, remark and user-coupon id as
 * plain fields with getters and setters.
 */
package com.evnotra.ivfassist.entity;

/**
 * 优惠券
 */
public class Coupon implements JsonTag {

    /**
     * id and user_couponID are two separate ids kept side by side; neither is derived from the
     * other.
     */
    private int id;
    /**
     * date_start and date_end are raw ints with no conversion or range check, so a start after the
     * end is kept as given.
     */
    private int date_start;
    private int date_end;
    private int status_validity;
    /**
     * Stored as a plain int with no unit conversion or check applied.
     */
    private int denomination;
    private String coupon_name;
    private String remark;
    private int user_couponID;

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getDate_end() {
        return date_end;
    }

    public int getDate_start() {
        return date_start;
    }

    public int getDenomination() {
        return denomination;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus_validity() {
        return status_validity;
    }

    public int getUser_couponID() {
        return user_couponID;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setDate_end(int date_end) {
        this.date_end = date_end;
    }

    public void setDate_start(int date_start) {
        this.date_start = date_start;
    }

    public void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus_validity(int status_validity) {
        this.status_validity = status_validity;
    }

    public void setUser_couponID(int user_couponID) {
        this.user_couponID = user_couponID;
    }
}
