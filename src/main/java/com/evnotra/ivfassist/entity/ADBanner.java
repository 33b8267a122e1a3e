/*
 * Wraps a single Advertise, reached through getNormal and setNormal, and defines integer codes for
 * banner placement types, with TYPE_TAG_POST_LIST at 0.
 */
package com.evnotra.ivfassist.entity;

public class ADBanner implements JsonTag {
    public static int TYPE_IVF_COUNTRY = 0x01;
    public static int TYPE_DISCOVER = 0x02;
    public static int TYPE_DISCOVER_BOTTOM = 0x04;
    public static int TYPE_HOSPITAL = 0x03;
    //Tag  post list
    public static int TYPE_TAG_POST_LIST = 0x0;

    private Advertise normal;
    public Advertise getNormal() {
        return normal;
    }

    public void setNormal(Advertise normal) {
        this.normal = normal;
    }
}
