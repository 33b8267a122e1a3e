// Stand-in for the trade SDK's com.alibaba.baichuan.android.trade.model.OpenType (how a store page opens).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native, H5
}
