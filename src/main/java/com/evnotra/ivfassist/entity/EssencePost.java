package com.evnotra.ivfassist.entity;

/**
 * 精华帖 row: the thread, its author's avatar (pic) and counts.
 */
public class EssencePost implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int tid;
    public String subject;
    public String author;
    public String pic;
    public int views;
    public int replies;
}
