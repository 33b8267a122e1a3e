/*
 * Models one forum tab as a name, a type code and a bind_id whose meaning depends on the type, and
 * gives its name to TabDropDownAdapter. The isXxx checks read the type code. The two same-city
 * checks also read bind_id, where 0 and -1 mark two separate states. The recommended tab is a
 * type-0 tab with a fixed name, and isRecommondTab finds it by that name alone. Equality compares
 * name, type and bind_id together, matching hashCode.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.base.TabDropDownAdapter;

/** 园子TAB Bean
 * <br>Tab类型：
 * <br>0、全部（功能类Tab）
 * <br>1、同城（功能类Tab）
 * <br>2、普通
 * <br>3、更多
 * <br>4、同周期（功能类Tab）
 * <br>5、同院（功能类Tab）
 *
 * @see TabDropDownAdapter.TabNameProvider
 * @see TabDropDownAdapter
 */
public class BBSTabBean implements JsonTag, TabDropDownAdapter.TabNameProvider {

    /** 自动获取城市 */
    public static final int BIND_ID_CITY_AUTO_GET = -2;
    public static final int TYPE_SAME_CITY = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_ALL = 0;
    private static final int TYPE_MORE = 3;
    public static final int TYPE_SAME_TRAN_DAY = 4;
    public static final int TYPE_SAME_HOPITAIL = 5;

    private static final String TAB_NAME_RECOMMOND = "精选";

    //0全部（功能）  1同城（功能）3更多（功能） 2普通
    private int type;
    
    //绑定的id 根据类型来 绑定城市 绑定医院 绑定周期
    private int bind_id;

    private String name;

    /**
     * Builds a new instance on each call with TYPE_ALL and bind_id 0, so isAllTab is also true for
     * it.
     */
    public static BBSTabBean getRecommondTab() {
        return new BBSTabBean(TAB_NAME_RECOMMOND,TYPE_ALL,0);
    }

    public int getBind_id() {
        return bind_id;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String getTabName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /** 是否是精选 */
    public boolean isRecommondTab(){
        // Matches by name only, so a tab of any type with this name counts as recommended.
        return TAB_NAME_RECOMMOND.equals(name);
    }

    /** 是否是全部Tab */
    public boolean isAllTab(){
        return type == TYPE_ALL;
    }

    /** 是否是更多Tab */
    public boolean isMoreTab() {
        return type == TYPE_MORE;
    }

    /** 是否是同城Tab */
    public boolean isSameCityTab() {
        return type == TYPE_SAME_CITY;
    }

    /**
     * True only for a same-city tab whose bind_id is exactly 0; BIND_ID_CITY_AUTO_GET (-2) does
     * not match.
     */
    public boolean isSameCityTabAndNoOpen() {
        return type == TYPE_SAME_CITY && bind_id == 0;
    }

    /**
     * True only for bind_id -1, a different state from the 0 checked above.
     */
    public boolean isSameCityTabAndNoCityExists() {
        return type == TYPE_SAME_CITY && bind_id == -1;
    }

    public void setBind_id(int bind_id) {
        this.bind_id = bind_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BBSTabBean(String name, int type, int bind_id) {
        this.name = name;
        this.type = type;
        this.bind_id = bind_id;
    }

    /**
     * Leaves type at 0 and name null, so a fresh instance reports isAllTab true until it is
     * filled.
     */
    public BBSTabBean() {
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BBSTabBean bbsTab = (BBSTabBean) o;

        if (type != bbsTab.type) return false;
        if (bind_id != bbsTab.bind_id) return false;
        return name != null ? name.equals(bbsTab.name) : bbsTab.name == null;
    }

    @Override public int hashCode() {
        // Mixes name, type and bind_id in the same order as equals, so equal tabs get equal hash
        // codes.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + bind_id;
        return result;
    }
}
