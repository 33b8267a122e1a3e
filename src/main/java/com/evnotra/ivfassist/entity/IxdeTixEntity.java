/*
 * Row model for a list whose title, name and item rows are told apart by ivfItemType. The
 * four-argument constructor always makes a TYPE_ITEM row; the two-argument one takes any type and
 * stores only the text in title, leaving other fields null or 0.
 */
package com.evnotra.ivfassist.entity;

public class IxdeTixEntity {
    public static int TYPE_TITLE = 10;
    public static  int TYPE_NAME = 20;
    public static int TYPE_ITEM = 30;

    public int ivfItemType;
    public int tool_id;
    public int sort;
    public int type;
    public String type_name;
    public String title;
    public String icon_url;
    public String link;

    public IxdeTixEntity(String type_name, String title, String icon_url, String link) {
        ivfItemType = TYPE_ITEM;
        this.type_name = type_name;
        this.title = title;
        this.icon_url = icon_url;
        this.link = link;
    }

    public IxdeTixEntity(int type, String name) {
        ivfItemType = type;
        title = name;
    }
}
