package com.evnotra.ivfassist.entity;

/**
 * 发帖目标: the board fid (named name) and, when chosen, the post type and sort (分类信息) ids.
 */
public class CommunityPoTheme implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int fid;
    public String name;
    public int typeid;
    public int sortid;

    public CommunityPoTheme(int fid, String name) {
        this.fid = fid;
        this.name = name;
    }

    public int getFid() {
        return fid;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getSortid() {
        return sortid;
    }
}
