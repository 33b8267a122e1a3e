/*
 * Summarises current, total and withdraw amounts together with a list of RewardBean entries. Each
 * entry records an amount, a user, a tid and a gift. getReward_list returns an empty list when the
 * list is absent.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ReceivedGiftsInfo implements JsonTag {
    public int current_amount;
    public int total_amount;
    public int withdraw_amount;

    private List<RewardBean> reward_list;

    @NonNull
    public List<RewardBean> getReward_list() {
        // Returns the stored list itself when it is set, or the shared immutable empty list when
        // it is null.
        return reward_list == null ? Collections.<RewardBean>emptyList() : reward_list;
    }

    public static class RewardBean implements JsonTag {
        public int amount;
        public String uname;
        public int uid;
        public int tid;
        public int gift_id;
        public String gift_name;
        public String icon;
    }
}
