/*
 * Holds one video list entry: two ids, a name, a cover image URL and a view count, each with plain
 * accessors.
 */
package com.evnotra.ivfassist.entity;

/**
 * 视频列表实体类
 */
public class VideoListItem implements JsonTag {
    private int id;
    private int tid;
    private String name;
    private String cover_url;
    private int views;

    public String getCover_url() {
        return cover_url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReadableViews() {
        // Returns the decimal digits of views with no scaling, so 12345 reads as "12345". getViews
        // returns the raw number.
        return String.valueOf(views);
    }

    public int getTid() {
        return tid;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
