package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.widget.vote.Voteable;

/**
 * 投票选项: its id, text and number of votes.
 */
public class VoteOption implements JsonTag, Voteable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int count;

    @Override
    public int getId() {
        return id;
    }

    @NonNull
    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
