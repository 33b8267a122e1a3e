/*
 * Holds a list of HomeFeedBean diary entries together with two int counters, gift_value and
 * ivf_diary_counter, through plain getters and setters.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class MyPublishBean implements JsonTag {
    private List<HomeFeedBean> diary_list;
    private int gift_value;
    private int ivf_diary_counter;

    /**
     * Unlike the other list getters here it returns the field as is, so it is null when the JSON
     * lacked diary_list.
     */
    public List<HomeFeedBean> getDiary_list() {
        return diary_list;
    }

    public int getGift_value() {
        return gift_value;
    }

    public int getIvf_diary_counter() {
        return ivf_diary_counter;
    }

    public void setDiary_list(List<HomeFeedBean> diary_list) {
        this.diary_list = diary_list;
    }

    public void setGift_value(int gift_value) {
        this.gift_value = gift_value;
    }

    public void setIvf_diary_counter(int ivf_diary_counter) {
        this.ivf_diary_counter = ivf_diary_counter;
    }
}
