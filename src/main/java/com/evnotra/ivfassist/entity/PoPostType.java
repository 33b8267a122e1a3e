package com.evnotra.ivfassist.entity;

/**
 * 帖子分类 of a forum board; typeid -1 is not offered.
 */
public class PoPostType implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int typeid;
    public String name;
}
