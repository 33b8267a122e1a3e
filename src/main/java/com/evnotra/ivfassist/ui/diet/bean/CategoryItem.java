/*
 * Data holder for a diet category that also serves as a drop-down tab, with category_name as its
 * tab label.
 */
package com.evnotra.ivfassist.ui.diet.bean;

import com.evnotra.ivfassist.entity.JsonTag;
import com.evnotra.ivfassist.ui.base.TabDropDownAdapter;

public class CategoryItem implements JsonTag, TabDropDownAdapter.TabNameProvider {
    public int category_id;
    public String category_name;

    /**
     * Builds the entry for recent browsing: only the name is set, and category_id stays at the int
     * default 0.
     */
    public static CategoryItem createRecentItem() {
        CategoryItem item = new CategoryItem();
        item.category_name = "最近浏览";
        return item;
    }

    @Override
    public String getTabName() {
        return category_name;
    }

    @Override
    public String toString() {
        return "CategoryItem: [category_id=" + category_id + ",category_name=" + category_name + "]";
    }
}
