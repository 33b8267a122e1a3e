/*
 * Wraps a list of Coupon objects: getData may return null, while optData always gives a list.
 */
package com.evnotra.ivfassist.entity;

import java.util.Collections;
import java.util.List;

/** 优惠券List */
public class CouponList {

    private List<Coupon> data;

    
    public List<Coupon> getData() {
        return data;
    }

    /** data 为空时返回 empty，否则返回 data */
    public List<Coupon> optData() {
        // The empty list returned for null data is immutable, so callers must not add to it.
        return data == null ? Collections.emptyList() : data;
    }

    public void setData(List<Coupon> data) {
        this.data = data;
    }
}
