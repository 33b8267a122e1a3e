/*
 * Holds one delivery contact as seven strings that are set all at once, either by the full
 * constructor or by copyFrom, and are read back through getters. With no setters, copyFrom is the
 * only way to change an instance after it is built.
 */
package com.evnotra.ivfassist.entity;

import com.google.gson.Gson;

/**
 * 收货联系信息 for a prize: name, phone, postcode and address.
 */
public class ContactInformation implements JsonTag {

    private static final long serialVersionUID = 1L;

    private String realName;
    private String mobile;
    private String zip;
    private String address;
    private String email;
    private String province;
    private String city;

    public ContactInformation() {
    }

    public ContactInformation(String realName, String mobile, String zip, String address, String email,
                              String province, String city) {
        this.realName = realName;
        this.mobile = mobile;
        this.zip = zip;
        this.address = address;
        this.email = email;
        this.province = province;
        this.city = city;
    }

    /**
     * Overwrites every field with the other instance's value, nulls included, so nothing from this
     * instance survives. A null argument throws NullPointerException on the first field read,
     * before anything is copied.
     */
    public void copyFrom(ContactInformation other) {
        realName = other.realName;
        mobile = other.mobile;
        zip = other.zip;
        address = other.address;
        email = other.email;
        province = other.province;
        city = other.city;
    }

    public String toJsonString() {
        // A new Gson is made on each call and serializes the instance fields. The static
        // serialVersionUID is left out, and under default Gson settings null fields are dropped
        // from the output.
        return new Gson().toJson(this);
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZip() {
        return zip;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
