/*
 * Holds account-book data: the avatar, the username, the current cycle number, the list of cycle
 * numbers and the Cost records. The list fields start as empty lists, and their getters turn a
 * null field into an empty list, so callers never get null from them.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.db.sync.Cost;

import java.util.Collections;
import java.util.List;

/**
 * 账本相关的数据
 */
public class AccountBookBean implements JsonTag {
    @Nullable
    private String avatar;
    private int cur_cycle;
    @NonNull
    private List<Integer> cycle = Collections.emptyList();
    @NonNull
    private List<Cost> record = Collections.emptyList();
    @Nullable
    private String username;

    @Nullable
    public String getAvatar() {
        return avatar;
    }

    public int getCur_cycle() {
        return cur_cycle;
    }

    @NonNull
    public List<Integer> getCycle() {
        return cycle == null ? Collections.emptyList() : cycle;
    }

    @NonNull
    public List<Cost> getRecord() {
        return record == null ? Collections.emptyList() : record;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public void setAvatar(@Nullable final String avatar) {
        this.avatar = avatar;
    }

    public void setCur_cycle(final int cur_cycle) {
        this.cur_cycle = cur_cycle;
    }

    public void setCycle(@NonNull final List<Integer> cycle) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through here.
        this.cycle = cycle;
    }

    public void setRecord(@NonNull final List<Cost> record) {
        this.record = record;
    }

    public void setUsername(@Nullable final String username) {
        this.username = username;
    }
}
