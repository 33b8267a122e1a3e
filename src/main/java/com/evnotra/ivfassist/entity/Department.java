/*
 * Holds a department name with an optional icon image and a creation time. Gson reads the JSON
 * keys icon_img and create_time into the camel-case fields.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Department implements JsonTag{
    private String department;
    @Nullable
    @SerializedName("icon_img")
    private String iconImg;
    /**
     * Read from the create_time key as a plain int with no conversion.
     */
    @SerializedName("create_time")
    private int createTime;

    public int getCreateTime() {
        return createTime;
    }

    public String getDepartment() {
        return department;
    }

    @Nullable
    public String getIconImg() {
        return iconImg;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setIconImg(@Nullable String iconImg) {
        this.iconImg = iconImg;
    }

    @Override
    public String toString() {
        // Wraps the string fields in quotes, so a null shows as 'null'.
        return "Department{" +
                "department='" + department + '\'' +
                ", iconImg='" + iconImg + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
