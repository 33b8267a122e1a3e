package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院列表 (hospital/hospital.json): the hospitals of a district a page at a time, or, for a
 * position, the hospitals nearby.
 */
public class HospitalInfo implements JsonTag {

    private static final long serialVersionUID = 1L;

    private List<Content> list;
    private List<Content> location;

    @NonNull
    public List<Content> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    @NonNull
    public List<Content> getLocation() {
        return location == null ? new ArrayList<>() : location;
    }

    /**
     * 医院. An id of -1 marks the row that opens the feedback page instead.
     */
    public static class Content implements JsonTag {
        private static final long serialVersionUID = 1L;
        private int id;
        private String name;
        private int sort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
