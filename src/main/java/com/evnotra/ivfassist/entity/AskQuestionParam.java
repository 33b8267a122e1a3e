/*
 * Collects the fields of a question sent to a doctor and renders them in two forms: toAskParam
 * builds a map of string request parameters, and toPayParam builds a JSON string for the payment
 * step. Callers fill the fields through the setters first, and both renderers then read the same
 * fields. Only the JSON carries type, clinic_id and mobile. The coupon id goes out as coupon_id in
 * the map but as uCoupon_id in the JSON. Both forms use a fixed default partner key when
 * partner_key is empty, and both leave out doctor_id unless it is positive.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionParam implements JsonTag {

    private String from_id;
    private String content;
    private int tid;
    private int isPrivate;
    private String img;
    private int gender;
    private String age;
    private String view_pages;
    private int doctor_id;
    private int clinic_id;
    private int from_equipment = 2;
    // 为空时默认使用 Chunyu
    private String partner_key;
    /**
     * Public and read only by toPayParam, so the ask map never carries a phone number.
     */
    public String mobile; // 手机号
    /**
     * Defaults to 6 and appears only in the JSON built by toPayParam.
     */
    private int type = 6;
    /**
     * Sent as "coupon_id" by toAskParam and as "uCoupon_id" by toPayParam; left at 0 it is still
     * sent, as "0" or 0.
     */
    private int uCoupon_id;
    private int isIM = 1; //在线询问 = 1

    public String getAge() {
        return age;
    }

    public int getClinic_id() {
        return clinic_id;
    }

    public String getContent() {
        return content;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public int getFrom_equipment() {
        return from_equipment;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getGender() {
        return gender;
    }

    public String getImg() {
        return img;
    }

    public int getIsIM() {
        return isIM;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getPartner_key() {
        return partner_key;
    }

    public int getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public String getView_pages() {
        return view_pages;
    }

    public int getuCoupon_id() {
        return uCoupon_id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setClinic_id(int clinic_id) {
        this.clinic_id = clinic_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setFrom_equipment(int from_equipment) {
        this.from_equipment = from_equipment;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsIM(int isIM) {
        this.isIM = isIM;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setPartner_key(String partner_key) {
        this.partner_key = partner_key;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setView_pages(String view_pages) {
        this.view_pages = view_pages;
    }

    public void setuCoupon_id(int uCoupon_id) {
        this.uCoupon_id = uCoupon_id;
    }

    /**
     * 询问的参数
     */
    public Map<String, String> toAskParam() {
        // ArrayMap does not keep insertion order, so consumers must look values up by key rather
        // than rely on iteration order.
        Map<String, String> params = new ArrayMap<>();

        // A null or empty partner_key falls back to the fixed default, so this key is always
        // present.
        params.put("partner_key", TextUtils.isEmpty(partner_key) ? "Chunyu" : partner_key);
        // With doctor_id 0 or negative the key is absent altogether rather than sent as "0".
        if (doctor_id > 0) {
            params.put("doctor_id", String.valueOf(doctor_id));
        }
        // content, age, from_id and view_pages are put as they are, so the map can hold null
        // values for fields never set.
        params.put("content", content);
        params.put("tid", "" + tid);
        params.put("private", String.valueOf(isPrivate));
        // A null img becomes "", so the img key always has a non-null value.
        params.put("img", (TextUtils.isEmpty(img) ? "" : img));
        params.put("gender", String.valueOf(gender));
        params.put("age", age);
        params.put("from_id", from_id);
        params.put("coupon_id", String.valueOf(uCoupon_id));
        params.put("view_pages", view_pages);
        params.put("isIM", String.valueOf(isIM));

        return params;
    }

    /**
     * 支付时的 JSON Data
     */
    public String toPayParam() {
        JSONObject jo = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when given a null value, so unset content,
            // age, from_id, view_pages or mobile are left out of the JSON rather than written as
            // null.
            jo.put("type", type)
                    .put("content", content)
                    .put("img", TextUtils.isEmpty(img) ? "" : img)
                    .put("private", isPrivate)
                    .put("gender", gender)
                    .put("age", age)
                    .put("tid", tid)
                    .put("from_id", from_id)
                    .put("partner_key", TextUtils.isEmpty(partner_key) ? "Chunyu" : partner_key);
            if (doctor_id > 0) {
                jo.put("doctor_id", doctor_id);
            }
            jo.put("uCoupon_id", uCoupon_id)
                    .put("view_pages", view_pages)
                    .put("clinic_id", clinic_id)
                    .put("isIM", isIM)
                    .put("mobile", mobile);

            return jo.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get an empty string instead of an exception when building fails, so they
            // should treat "" as no payload.
            return "";
        }
    }
}
