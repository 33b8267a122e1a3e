/*
 * Holds a service country's id and name, which are read through getters and stay 0 and null unless
 * set by reflection.
 */
package com.evnotra.ivfassist.entity;

/**
 * 试管服务国家: a tab of the service pages.
 */
public class CountryBean implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int country_id;
    private String country_name;

    public int getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }
}
