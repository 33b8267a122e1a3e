package com.evnotra.ivfassist.entity;

/**
 * 试管咨询预约: the user's reservation for one service. An empty phone means none has been left.
 */
public class TestTubeOrderInfo implements JsonTag {

    private static final long serialVersionUID = 1L;

    /** The reservation's id, which a cancel sends back. */
    public int id;
    /** The phone number left for the call-back, as the server shows it. */
    public String phone;
    /** The text shown about the reservation, e.g. when the consultant will call. */
    public String content;
}
