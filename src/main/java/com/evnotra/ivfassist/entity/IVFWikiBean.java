/*
 * Holds one wiki category read from JSON; getItemListIncloudTitle flattens it for a list by
 * putting a synthetic title row, marked by a sentinel cat_id and carrying the category name, ahead
 * of the category's items.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IVFWikiBean implements JsonTag {
    /**
     * Sentinel cat_id for the synthetic title row; isTitleBean treats any item carrying it as a
     * title, so real category ids must never be -123.
     */
    private static final int TITLE_CAT_ID = -123;
    public int cat_id;
    public String name;
    private List<WikiListBean> item_list;

    @NonNull
    private List<WikiListBean> getItem_list() {
        return item_list == null ? Collections.emptyList() : item_list;
    }

    private WikiListBean getTitleBean() {
        WikiListBean bean = new WikiListBean();
        bean.cat_id = TITLE_CAT_ID;
        bean.name = name;
        return bean;
    }

    @NonNull
    public List<WikiListBean> getItemListIncloudTitle() {
        // A new list is built on every call, so a category with no items still yields one row, the
        // title, and callers may change the result freely.
        ArrayList<WikiListBean> itemListIncludeTitle = new ArrayList<>();
        itemListIncludeTitle.add(getTitleBean());
        itemListIncludeTitle.addAll(getItem_list());
        return itemListIncludeTitle;
    }

    public static class WikiListBean implements JsonTag {
        public int cat_id;
        public String description;
        public String name;
        public String icon_url;
        public int item_id;


        public boolean isTitleBean() {
            return (cat_id == TITLE_CAT_ID);
        }
    }
}
