/*
 * Holds one week's entry read from JSON: cover_pic, week, need_time, words and an ordered list of
 * content nodes, each a title and a body text.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class MotherAndBabyChangeInfo implements JsonTag {
    public int id;
    public String cover_pic;
    public int week;
    public int need_time;
    public int words;
    private List<MotherAndBabyChange> content;


    /**
     * Returns the first node's node_content, or "" when the list is null or empty.
     */
    @NonNull
    public String getFirstNodeContent() {
        if (content != null && content.size() > 0) {
            return content.get(0).node_content;
        } else {
            return "";
        }
    }

    @NonNull
    public List<MotherAndBabyChange> getContent() {
        return content == null ? Collections.emptyList() : content;
    }


    public static class MotherAndBabyChange implements JsonTag{
        public String node_content;
        public String node_title;
    }

}
