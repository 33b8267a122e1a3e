/*
 * JSON holder for a list of tags, each an id and a name; list may be null.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class HospitalTagBean implements JsonTag {
    public List<HospitalTag> list;

    public static class HospitalTag implements JsonTag {
        public int id;
        public String name;
    }
}
