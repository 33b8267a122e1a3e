/*
 * Describes one ad, chiefly for forum pages, as a serializable bean. Image urls and links are kept
 * as lists, alongside a title, fid, a list of tid values and an id. Public fields and getters
 * expose the same values, and optUrls gives callers a non-null list of images.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 广告(论坛广告等)
 */
public class Advertise implements Serializable {

    public static final String AD_POST_HOME = "bbs_post"; //BBS首页帖子列表

    @Deprecated
    public String place = "";
    public List<String> urls;
    public String title;
    public List<String> links;
    public int fid;
    public List<Integer> tid;
    public int id;

    public int getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }

    public List<String> getLinks() {
        return links;
    }

    public List<Integer> getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Returns a shared immutable empty list when urls is null. Otherwise it returns the stored
     * list itself, so edits to that list reach this object.
     */
    @NonNull
    public List<String> optUrls() {
        return urls == null ? Collections.<String>emptyList() : urls;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }

    public void setTid(List<Integer> tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @NonNull
    @Override
    public String toString() {
        return "Advertise [urls=" + urls + ", title=" + title + ", links="
                + links + ", fid=" + fid + ", tid=" + tid + ", id=" + id + "]";
    }

    /**
     * 构造单张图片、单链接广告
     */
    public Advertise(int id, String url, String link) {
        // Both lists come from Collections.singletonList, which is fixed at one element and throws
        // on add or remove. Use the setters to replace them.
        this.id = id;
        urls = Collections.singletonList(url);
        links = Collections.singletonList(link);
    }

    public Advertise() {
    }
}
