package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 活动报名 of thread tid: the fields of the form, and is_apply 1 when the user has signed up.
 */
public class PoActivity implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int tid;
    public int is_apply;
    public List<ActivityField> fieldids;
}
