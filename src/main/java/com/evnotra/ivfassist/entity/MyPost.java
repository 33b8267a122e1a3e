/*
 * Holds one topic posted by the user, with its board, counters and a displayorder review state
 * that the helper methods turn into boolean checks.
 */
package com.evnotra.ivfassist.entity;

/**
 * 我的主题
 */
public class MyPost implements JsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * displayorder <br/>
     * -2为正在审核状态
     */
    public static final int CHECKSTATUS_CHECKING = -2;

    /**
     * displayorder <br/>
     * 审核通过
     */
    public static final int CHECKSTATUS_PASSED = 0;

    /**
     * displayorder <br/>
     * 审核不通过
     */
    public static final int CHECKSTATUS_UNPASS = -1;

    /**
     * 被隐藏
     */
    private static final int HIDDEN_POST = -10;
    public int tid;
    public int fid;
    public int attachment;
    public int digest; // 是否是精华帖
    public String author;
    public String subject;
    public String dateline;
    public String lastpost;
    public BBSBoard fname;
    public String tips;
    public String img;
    public String message;
    public int status;
    public int views;
    public int replies;
    public int displayorder; // 是否在审核中 则-2为正在审核中，-1为审核未通过 0 通过审核
    public int authorid;
    public int typeid;
    public int special;
    public int sortid;
    public int price;

    public boolean isInCheckingStatus() {
        return displayorder == CHECKSTATUS_CHECKING;
    }

    /**
     * Only displayorder 0 is normal, so hidden (-10) and rejected (-1) posts fail this check, as
     * do posts under review.
     */
    public boolean isInNormalStatus() {
        return displayorder == CHECKSTATUS_PASSED;
    }

    /**
     * Any positive digest counts, not only 1.
     */
    public boolean isDigest() {
        return digest > 0;
    }

    /**
     * Inner (non-static) class, so each board instance belongs to an enclosing MyPost.
     */
    public class BBSBoard {
        public int fid;
        public String name;
    }

    /**
     * 空的主题
     */
    public static MyPost emptyPost() {
        MyPost post = new MyPost();
        // This tid value is the marker that isEmptyPost tests, so both places must change
        // together.
        post.tid = -88888;
        return post;
    }

    public boolean isEmptyPost() {
        return tid == -88888;
    }

    /**
     * 隐藏的主题
     */
    public boolean isHiddenPost() {
        return displayorder == HIDDEN_POST;
    }
}
