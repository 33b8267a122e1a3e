/*
 * Groups ads with the pregnancy stage they target; pregnancyType defaults to TYPE_All, which shows
 * them for both stages.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class AdvertiseType {
    public static final int TYPE_PREPARE = 0;//备孕广告
    public static final int TYPE_PREGNANT = 1;//怀孕广告
    public static final int TYPE_All = 2;// 都显示
    public int pregnancyType = TYPE_All;
    public List<Advertise> advertiseArray;
}
