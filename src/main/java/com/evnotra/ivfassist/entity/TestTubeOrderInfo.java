package com.evnotra.ivfassist.entity;

/**
 * 试管咨询预约: the answer to a consultation order; callers read none of its fields.
 */
public class TestTubeOrderInfo implements JsonTag {

    private static final long serialVersionUID = 1L;
}
