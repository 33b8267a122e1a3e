/*
 * Carries the query for a paged hospital list: page and limit start at 1 and 10. The filters are
 * city_code, the select_type and select_id pair, keyword, and a latitude/longitude pair. The page
 * methods move the page counter between requests.
 */
package com.evnotra.ivfassist.entity;

public class HospitalCenterParams implements JsonTag {

    private static final int PAGE_SIZE = 10;

    /**
     * Both NONE constants equal the int default 0, so a new instance starts with no type and no id
     * selected without any setter call.
     */
    public static final int SELECT_TYPE_NONE = 0; //医院类型
    public static final int SELECT_ID_NONE = 0; //医院标签
    public static final int SELECT_TYPE_TAG = 3;

    private int page = 1;
    private int limit = PAGE_SIZE;
    private int city_code;// 城市编号
    private int select_type;// 分类类型
    private int select_id;// 标签ID或城市ID
    private String keyword;// 搜索关键字
    private String latitude;
    private String longitude;

    public int getCity_code() {
        return city_code;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLimit() {
        return limit;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getPage() {
        return page;
    }

    public int getSelect_id() {
        return select_id;
    }

    public int getSelect_type() {
        return select_type;
    }

    public void plusPpage() {
        page++;
    }

    /**
     * Has no lower bound: called at page 1 it yields 0, so pair each call with an earlier
     * plusPpage.
     */
    public void reducePpage() {
        page--;
    }

    public void resetPage() {
        this.page = 1;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLatitude(String lat) {
        this.latitude = lat;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLocation(String lat, String lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    public void setLongitude(String lon) {
        this.longitude = lon;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSelect_id(int selectId) {
        this.select_id = selectId;
    }

    public void setSelect_type(int selectType) {
        this.select_type = selectType;
    }

}
