package com.evnotra.ivfassist.entity;

/**
 * 我的帖子/回复 of the user uid, a page at a time; sortby picks the order.
 */
public class SubjectListParams implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int uid;
    private int page;
    private int limit;
    private int sortby;

    public SubjectListParams(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }
}
