/*
 * Pairs a rank_id with a rank_name as two public fields.
 */
package com.evnotra.ivfassist.entity;

public class RankListBean implements JsonTag {
    public int rank_id;
    public String rank_name;
}
