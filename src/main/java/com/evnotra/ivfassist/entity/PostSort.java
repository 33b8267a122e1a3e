package com.evnotra.ivfassist.entity;

/**
 * 分类信息 field of a post: its title, its form type ("text", "radio", "calendar"), the identifier
 * it is sent under, and the value the user filled in.
 */
public class PostSort implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String title;
    public String type;
    public String identifier;
    public String value;
}
