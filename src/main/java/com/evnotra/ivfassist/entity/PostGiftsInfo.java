/*
 * Gift and reward data for a post: the gift list, the members who gave rewards, and two totals.
 * Both list getters return an immutable empty list in place of null.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class PostGiftsInfo implements JsonTag {

    private List<GiftBean> gift_list;
    private List<RewardMemberBean> reward_member_list;

    public int total_amount;
    public int member_count;

    @NonNull
    public List<GiftBean> getGift_list() {
        return gift_list == null ? Collections.emptyList() : gift_list;
    }

    @NonNull
    public List<RewardMemberBean> getReward_member_list() {
        return reward_member_list == null ? Collections.emptyList() : reward_member_list;
    }

    /**
     * 是否是查看自己主贴时候的情况
     */
    public boolean isMySelf() {
        // Only -1 returns false; 0 or any other total returns true.
        return total_amount != -1;
    }

    public static class GiftBean implements JsonTag {
        public int id;
        public String gift_name;
        public String icon;
        public int amount;
        public int number;
    }

    public static class RewardMemberBean implements JsonTag {
        public int uid;
        public String avatar;

    }
}
