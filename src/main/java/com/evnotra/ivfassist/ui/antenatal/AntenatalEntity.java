/*
 * One antenatal checkup as parsed from JSON, with getters that cut sections out of the detail
 * text. The summary is its second line, the check items lie between the items marker and the notes
 * marker, and the weekly notes follow the notes marker.
 */
package com.evnotra.ivfassist.ui.antenatal;

import com.evnotra.ivfassist.entity.JsonTag;

import java.util.List;

/**
 * 产检 Entity
 */

public class AntenatalEntity implements JsonTag {

    public int gcid;
    public String name;
    public int orderby;
    public int day;
    public int gravidity_week; //孕周
    public String check_name;
    public String detail;
    public String doctor_suggest;
    public List<String> check_photos;

    public String getSummary() {
        // Example: "A\nB\nC" gives "B"; text without a newline makes index 1 throw.
        return detail.split("\\n")[1];
    }

    public String getCheckItems() {
        // Takes the text after the items header, then keeps only the part before the notes marker.
        return detail.split("【产检项目】\\n")[1].split("【本周注意】")[0];
    }

    public String getWeekNotes() {
        return detail.split("【本周注意】\\n")[1];
    }

}
