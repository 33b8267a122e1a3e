package com.evnotra.ivfassist.entity;

/**
 * 地区 in the hospital picker. The entry made by getLocation() stands for the user's position and
 * lists the hospitals nearby.
 */
public class District implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private transient boolean location;

    public static District getLocation() {
        District district = new District();
        district.setName("当前位置");
        district.location = true;
        return district;
    }

    public boolean isLocation() {
        return location;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
