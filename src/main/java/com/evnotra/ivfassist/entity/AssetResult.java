/*
 * Holds one asset result record with success rate, cost and schedule days, all kept as strings
 * behind plain getters and setters; hasValue is its only logic.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

public class AssetResult implements JsonTag {

    private String id;
    private String success_rate;
    private String user_cost;
    private String user_schedule_days;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public String getUser_cost() {
        return user_cost;
    }

    public void setUser_cost(String user_cost) {
        this.user_cost = user_cost;
    }

    public String getUser_schedule_days() {
        return user_schedule_days;
    }

    public void setUser_schedule_days(String user_schedule_days) {
        this.user_schedule_days = user_schedule_days;
    }

    /**
     * Only success_rate decides: a null or empty rate means no value, even when cost or schedule
     * days are set.
     */
    public boolean hasValue() {
        return !TextUtils.isEmpty(success_rate);
    }
}
