package com.evnotra.ivfassist.entity;

/**
 * A label (k) and its value (v); id identifies a choice of a sign-up form's multi-choice field.
 */
public class PoSortChoice implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String id;
    public String k;
    public String v;
}
