/*
 * Holds one doctor's profile as private fields: title, hospital, clinic, picture, specialty, price
 * and partner details. Each field has one getter and one setter and no logic, so a value read back
 * is the last one set. A field never set reads as Java's default, 0 for ints and null for strings.
 */
package com.evnotra.ivfassist.entity;

public class DoctorDetailInfo implements JsonTag {

    /**
     * Numeric id here, while DoctorEntity.DtListBean keeps its doctor id as a String, so matching
     * the two needs a conversion.
     */
    private int id;
    private String title;
    private String dname;
    private String hospital_grade;
    private String hospital;
    private String clinic_name;
    private String pic;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String recommend_rate;
    private String good_at;
    private String description;
    /**
     * A whole number with no range check, so zero or negative values pass through unchanged.
     */
    private int price;
    private String partner_key; // 合作方 key
    private String partner_name; // 合作方名称
    private String partner_pic; // 合作方图标
    /**
     * Kept as a raw int with no boolean helper, unlike the flag helpers in HospitalCenterBean, so
     * callers compare the value themselves.
     */
    private int is_suspended; // 是否“暂停接诊”。

    public String getClinic_name() {
        return clinic_name;
    }

    public String getDescription() {
        return description;
    }

    public String getDname() {
        return dname;
    }

    public String getGood_at() {
        return good_at;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospital_grade() {
        return hospital_grade;
    }

    public int getId() {
        return id;
    }

    public int getIs_suspended() {
        return is_suspended;
    }

    public String getPartner_key() {
        return partner_key;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public String getPartner_pic() {
        return partner_pic;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public String getRecommend_rate() {
        return recommend_rate;
    }

    public String getTitle() {
        return title;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospital_grade(String hospital_grade) {
        this.hospital_grade = hospital_grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_suspended(int is_suspended) {
        this.is_suspended = is_suspended;
    }

    public void setPartner_key(String partner_key) {
        this.partner_key = partner_key;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    public void setPartner_pic(String partner_pic) {
        this.partner_pic = partner_pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommend_rate(String recommend_rate) {
        this.recommend_rate = recommend_rate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
