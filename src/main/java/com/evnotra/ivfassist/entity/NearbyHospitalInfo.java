package com.evnotra.ivfassist.entity;

/**
 * 附近生殖中心: status 1 gives the number of hospitals within 50 km, otherwise the distance in km
 * to the nearest one.
 */
public class NearbyHospitalInfo implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int status;
    private int count;
    private String distance;

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public String getDistance() {
        return distance;
    }
}
