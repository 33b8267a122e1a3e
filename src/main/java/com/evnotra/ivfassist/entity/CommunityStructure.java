package com.evnotra.ivfassist.entity;

/**
 * 版块: a big board (gid 0) or a sub-board of the big board gid. isMyFavGroup is set on the
 * client for boards the user keeps.
 */
public class CommunityStructure implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int fid;
    public int gid;
    public String fname;
    public transient boolean isMyFavGroup;

    /**
     * The big board that holds the user's kept boards.
     */
    public static CommunityStructure getMyBigGroup() {
        CommunityStructure structure = new CommunityStructure();
        structure.fname = "我的收藏";
        return structure;
    }
}
