/*
 * Generic page of results: total count, page size, current page, and the items under either the
 * list or the data key.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

/** 分页类型 */
public class PagerAble<T> implements JsonTag {
    private static final long serialVersionUID = 1L;

    public int count; // 记录总数
    public int limit; // 每页显示记录数
    public int page; // 当前页
    
    public List<T> list; // 每页显示记录列表(键为list)
    public List<T> data; // 每页显示记录列表(键为data)

}
