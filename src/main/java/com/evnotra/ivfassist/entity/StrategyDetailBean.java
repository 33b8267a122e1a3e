/*
 * Holds one guide article: its metadata, a category code and an ordered list of typed content
 * blocks. Only category 2 counts as a hospital guide, and getContent returns an immutable empty
 * list in place of null.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/***
 *  我的专属攻略 - 文章详情
 */
public class StrategyDetailBean implements JsonTag {
    public int id;
    public int bind_id; //关联id
    private int category; //攻略分类 0-亲友，1-其他，2-医生手册
    public String icon; //封面图片
    public String title; //文章标题
    public String sub_title; //子标题
    private List<TypedContentBean> content; //攻略文章内容
    public String hospital_name; //医院名称

    /**
     * 0-亲友，1-其他，2-医生手册
     */
    public boolean isHospitalStrategy() {
        return category == 2;
    }

    @NonNull
    public List<TypedContentBean> getContent() {
        return content == null ? Collections.emptyList() : content;
    }
}
