/*
 * Summary of one food entry in a diet list, with its category and three node statuses. The class
 * also defines two list-type constants and three eating-advice values numbered 1 to 3.
 */
package com.evnotra.ivfassist.ui.diet.bean;

import com.evnotra.ivfassist.entity.JsonTag;

public class DietItem implements JsonTag {

    public String zid;

    public static final int TYPE_RECENT = 0;
    public static final int TYPE_NORMAL = 1;

    public int code;
    public String title;
    public String sub_title;
    public String thumb;
    public CategoryItem category_info;
    public int node_status1;
    public int node_status2;
    public int node_status3;

    public static final int CAN_EAT = 1;
    public static final int CAN_NOT_EAT = 2;
    public static final int CAUTIOUS = 3;

    public DietItem() {
    }

    /**
     * Leaves zid, category_info and the statuses at their defaults.
     */
    public DietItem(int code, String title, String sub_title, String thumb) {
        this.code = code;
        this.title = title;
        this.sub_title = sub_title;
        this.thumb = thumb;
    }
}
