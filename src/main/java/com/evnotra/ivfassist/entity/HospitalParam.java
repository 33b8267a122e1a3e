package com.evnotra.ivfassist.entity;

/**
 * 医院查询参数, sent as query fields: a page of the hospitals in district, or near location
 * ("longitude,latitude").
 */
public class HospitalParam implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int page = 1;
    private int page_size;
    private Integer district;
    private String location;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * The position entry has no district of its own and selects nothing here.
     */
    public void setDistrict(District district) {
        this.district = district == null || district.isLocation() ? null : district.getId();
    }

    public void setLocation(String longitude, String latitude) {
        this.location = longitude + "," + latitude;
    }
}
