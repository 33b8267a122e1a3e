/*
 * Pairs an id and name with a list of HomeFeedBean items; getList gives an immutable empty list
 * when none is set.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ExperiencePostBean implements JsonTag {

    public int id;
    public String name;
    private List<HomeFeedBean> list;

    @NonNull
    public List<HomeFeedBean> getList() {
        return list == null ? Collections.emptyList() : list;
    }
}
