package com.evnotra.ivfassist.util.pay;

/**
 * An order the server made for paying with Alipay: its log id (to report the result against) and
 * the order of the project it pays for.
 */
public class AlipayOrder {
    public String logid;
    public String project_order_id;
    /** The signed order text handed to the Alipay SDK. */
    public String order_info;
}
