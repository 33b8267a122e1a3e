package com.evnotra.ivfassist.entity;

/**
 * Field names are the JSON keys; renaming one stops it being filled.
 */
public class MedalEntity implements JsonTag {
    public int medalid;
    public int app;
    public String name;
    public String description;
    public String image;
    public String permission;
    public int displayorder;
    public int expiration;
    public int available;
    public int type;
    public int width;
    public int height;
    public String bgcolor;
    public String pc_url;
    public String crazy_url;
    public int crazy_redirect;
}
