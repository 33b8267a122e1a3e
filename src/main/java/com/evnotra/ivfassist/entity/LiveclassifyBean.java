/*
 * JSON list of entries, each an int id and a name.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class LiveclassifyBean implements JsonTag {

    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String name;
    }

}
