/*
 * One page of diet items with the paging counters sent by the server.
 */
package com.evnotra.ivfassist.ui.diet.bean;

import com.evnotra.ivfassist.entity.JsonTag;

import java.util.Collections;
import java.util.List;

public class DietItemModel implements JsonTag {
    public int count;
    public int page;
    public int limit;
    private List<DietItem> list;

    /**
     * Returns an empty list instead of null, so callers can iterate directly.
     */
    public List getList() {
        return list == null ? Collections.emptyList() : list;
    }
}
