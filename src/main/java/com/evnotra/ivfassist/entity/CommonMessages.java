/*
 * Wraps a page of group messages together with a total count, as filled from JSON.
 */
package com.evnotra.ivfassist.entity;

import com.evnotra.ivfassist.db.im.CommonMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 群体消息实体类
 */
public class CommonMessages implements JsonTag {
	public List<CommonMessage> list;
    public int total;

    /**
     * When list is null, a new empty ArrayList is returned on each call, so items added to it are
     * not kept in list.
     */
    public List<CommonMessage> optList() {
        return list == null? new ArrayList<CommonMessage>() : list;
    }

    @Override
    public String toString() {
        return "CommonMessages{" +
                "list=" + list +
                ", total=" + total +
                '}';
    }
}
