package com.evnotra.ivfassist.entity;

/**
 * A label (k) and its value (v).
 */
public class PoSortChoice implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String k;
    public String v;
}
