package com.evnotra.ivfassist.entity;

/**
 * 用户周期: one treatment cycle, numbered from 1.
 */
public class UserPeriod implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int cycle;

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}
