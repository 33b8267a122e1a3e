package com.evnotra.ivfassist.util.pay;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay prepay order the server made: the fields of the pay request, the log id and the
 * order of the project it pays for.
 */
public class WXPreOrder {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
    public String logid;
    public String project_order_id;
}
