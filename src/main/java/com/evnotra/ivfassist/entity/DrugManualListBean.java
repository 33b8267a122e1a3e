/*
 * Holds one page of drug manual summaries with page, limit and total_page counters. getList
 * returns an immutable empty list when the list is null, so adding to the returned list can fail.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class DrugManualListBean implements JsonTag {
    public int page;
    public int limit;
    public int total_page;
    private List<DrugManual> list;

    @NonNull
    public List<DrugManual> getList() {
        return list == null ? Collections.emptyList() : list;
    }

    public void setList(List<DrugManual> list) {
        this.list = list;
    }

    public static class DrugManual implements JsonTag {
        public int id;
        public String name;
        public String content;
        public String pic;
    }
}
