/*
 * Holds one search tag with its link and an isIndex flag.
 */
package com.evnotra.ivfassist.entity;

public class CommunitySearchTag implements JsonTag {
    public boolean isIndex;
    public String tag;
    public String link;
}
