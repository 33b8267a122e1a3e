/*
 * Wraps a JSON list of images, each with an id, an image URL and two long time fields; getList
 * turns a missing list into an immutable empty one.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class HospitalRealShotListBean implements JsonTag {
    private List<HospitalRealShotBean> list;

    @NonNull
    public List<HospitalRealShotBean> getList() {
        return list == null ? Collections.emptyList() : list;
    }

    public static class HospitalRealShotBean implements JsonTag{
        public int id;
        public String img_url;
        public long create_time;
        public long set_top_time;
    }
}
