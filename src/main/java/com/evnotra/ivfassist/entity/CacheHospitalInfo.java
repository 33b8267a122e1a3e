/*
 * Holds a cached list of hospital-related entries together with its version and count. Each
 * InfoContent entry has an id, a name and a sort value.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

//缓存的医院相关信息列表及其版本
public class CacheHospitalInfo implements JsonTag {

    /**
     * count is stored as received; it is not derived from the list or checked against its size.
     */
    private int count;
    private int version;
    private List<InfoContent> list;

    public int getCount() {
        return count;
    }

    /**
     * Never returns null: a missing list yields an immutable empty list, which callers may iterate
     * over but not add to.
     */
    @NonNull
    public List<InfoContent> getList() {
        return list == null ? Collections.<InfoContent>emptyList() : list;
    }

    public int getVersion() {
        return version;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<InfoContent> list) {
        this.list = list;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class InfoContent implements JsonTag {
        private int id;
        private String name;
        private int sort;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
