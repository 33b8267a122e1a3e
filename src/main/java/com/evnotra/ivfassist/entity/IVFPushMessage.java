/*
 * Carries the fields of a push message read from JSON: a target described by type together with
 * tid, uid, transfer or url, a redPointPosition field, a push id and a tag id and name. toString
 * prints every field for logging, wraps url and tagName in quotes and shows null fields as null.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

public class IVFPushMessage implements JsonTag {
    /**
     * 红点提示的位置
     */
    public static final int RED_POINT_LIKE_POST = 1;
    /**
     * The values are not contiguous: no constant uses 4 and the shop reply uses 100, so checks
     * must compare with these constants and not with a range.
     */
    public static final int RED_POINT_REPLY_MANAGER = 2;
    public static final int RED_POINT_REPLY_NORMAL = 3;
    public static final int RED_POINT_REPLY_DOCTOR = 5;
    public static final int RED_POINT_REPLY_SHOP = 100;

    public String url;
    /**
     * 2 a thread (tid), 3 a message (transfer says which: 1 system, 2 thread, 7 a user's page by
     * uid), 4 a web page (url), 5 the doctor page.
     */
    public int type;
    public int transfer;
    public int tid;
    public int uid;
    public int redPointPosition;
    public long pushId;
    public int tagId;
    public String tagName;

    @NonNull
    @Override
    public String toString() {
        return "IVFPushMessage{" +
                "url='" + url + '\'' +
                ", type=" + type +
                ", transfer=" + transfer +
                ", tid=" + tid +
                ", uid=" + uid +
                ", redPointPosition=" + redPointPosition +
                ", pushId=" + pushId +
                ", tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                '}';
    }
}
