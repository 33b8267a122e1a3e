/*
 * Hospital name, tag id and hospital id plus an optional ad id, exposed through plain getters and
 * setters.
 */
package com.evnotra.ivfassist.entity;

public class SameHospitalInfo implements JsonTag {

  private String hospital_name;
  private int tag_id;
  private int hospital_id;
  private int ad_id;

  /**
   * Any positive ad_id counts as an ad; zero, which is also the int default when the field is
   * unset, or a negative value means none.
   */
  public boolean hasAd() {
    return ad_id > 0;
  }

  public int getAd_id() {
    return ad_id;
  }

  public void setAd_id(int ad_id) {
    this.ad_id = ad_id;
  }

  public int getHospital_id() {
    return hospital_id;
  }

  public void setHospital_id(int hospital_id) {
    this.hospital_id = hospital_id;
  }

  public String getHospital_name() {
    return hospital_name;
  }

  public void setHospital_name(String hospital_name) {
    this.hospital_name = hospital_name;
  }

  public int getTag_id() {
    return tag_id;
  }

  public void setTag_id(int tag_id) {
    this.tag_id = tag_id;
  }
}
