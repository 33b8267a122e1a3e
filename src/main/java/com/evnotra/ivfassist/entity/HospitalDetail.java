/*
 * Holds one hospital detail record: identity, pictures, support contacts, price range, feature
 * tags and appointment button settings. Plain getters return list fields as stored, null included,
 * while optDetail, optFeature and optPics return an immutable empty list in place of null.
 * getDisplayPrice derives one price string from the price and end_price strings.
 * isRecommondHospital derives a flag from appoint_price.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import app.util.StringUtils;

public class HospitalDetail implements JsonTag {

    private String id; // 参数唯一标识
    private String name;
    private String hospital_id; // 机构标识
    private List<String> pics;
    private String country_pic;
    private String customer_group_id;//百川群ID
    private String customer_service;//机构客服
    private int views; // 浏览量
    private String desc;// 描述
    private String support_phone;// 客服电话
    private String support_wechat;// 客服微信
    private String support_qrcode; // 咨询图片
    private List<String> detail;
    private String district;
    /**
     * price and end_price are text that may hold thousands separators; getDisplayPrice strips
     * commas before parsing.
     */
    private String price;
    private String end_price;
    /**
     * getDisplayPrice never adds this symbol, so callers must prepend it themselves.
     */
    private String currency_symbol;// “￥”人民币、 “$”美元
    private List<FeatureBean> feature;
    private int apply_count;  // 已申请人数 100
    private String appoint_button_text; // 按钮文字
    /**
     * Kept as a raw int; nothing here maps it to visibility or clickability, so callers compare it
     * with the listed values themselves.
     */
    private int appoint_button_type;  // 0-不显示按钮，1-用户可点击，2-用户不可点击
    private String appoint_button_url; // 跳转链接
    private float appoint_price;// 免预约金金额。大于0才显示该区域

    public int getApply_count() {
        return apply_count;
    }

    public String getAppoint_button_text() {
        return appoint_button_text;
    }

    public int getAppoint_button_type() {
        return appoint_button_type;
    }

    public String getAppoint_button_url() {
        return appoint_button_url;
    }

    public float getAppoint_price() {
        return appoint_price;
    }

    public String getCountry_pic() {
        return country_pic;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getCustomer_group_id() {
        return customer_group_id;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the field itself, which can be null; optDetail is the null-free variant.
     */
    public List<String> getDetail() {
        return detail;
    }

    /**
     * 用于展示价格
     *
     * @return 多个价格之间用" ~ "链接，并且保证最后显示给用户的是正数。如果所有的价格都小于等于0，则显示""；如果有价格超过1万，则最终显示时统一将价格除以1万并附加"万"字；
     */
    public String getDisplayPrice() {
        // A null price becomes an empty string and commas are removed before parsing, with 0.0
        // passed as the fallback, which the checks below treat as no price.
        double priceNumber = StringUtils.parseDoubleOrDefault(StringUtils.nullToEmpty(price).replace(",", ""), 0.0);
        double endPriceNumber = StringUtils.parseDoubleOrDefault(StringUtils.nullToEmpty(end_price).replace(",", ""), 0.0);
        // Both positive gives a range joined by " ~ ".
        if (priceNumber > 0 && endPriceNumber > 0) {
            // If either side exceeds 10000, both are divided by 10000 and "万" is added once at the
            // end, e.g. 8000 and 20000 give formatOneDecimal(0.8) + " ~ " + formatOneDecimal(2.0)
            // + "万".
            if (priceNumber > 10000.0 || endPriceNumber > 10000.0) {
                return StringUtils.formatOneDecimal(priceNumber / 10000.0) + " ~ " + StringUtils.formatOneDecimal(endPriceNumber / 10000.0) + "万";
            } else {
                // Returns the original strings, commas kept, e.g. "8,000" and "9,500" give "8,000
                // ~ 9,500".
                return price + " ~ " + end_price;
            }
        } else if (priceNumber > 0 || endPriceNumber > 0) {
            return endPriceNumber > 0 ? end_price : price;
        } else {
            // Reached when neither value is positive, including when both are null, blank or
            // negative.
            return "";
        }
    }

    public String getDistrict() {
        return district;
    }

    public String getEnd_price() {
        return end_price;
    }

    public List<FeatureBean> getFeature() {
        return feature;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    /**
     * @return appoint_price &gt;0
     */
    public boolean isRecommondHospital() {
        // Any positive appoint_price, even 0.01, makes this true; 0 and negatives give false.
        return appoint_price > 0;
    }

    @NonNull
    public List<String> optDetail() {
        return detail == null ? Collections.emptyList() : detail;
    }

    @NonNull
    public List<FeatureBean> optFeature() {
        return feature == null ? Collections.<FeatureBean>emptyList() : feature;
    }

    @NonNull
    public List<String> optPics() {
        return pics == null ? Collections.emptyList() : pics;
    }

    public void setApply_count(int apply_count) {
        this.apply_count = apply_count;
    }

    public void setAppoint_button_text(String appoint_button_text) {
        this.appoint_button_text = appoint_button_text;
    }

    public void setAppoint_button_type(int appoint_button_type) {
        this.appoint_button_type = appoint_button_type;
    }

    public void setAppoint_button_url(String appoint_button_url) {
        this.appoint_button_url = appoint_button_url;
    }

    public void setAppoint_price(float appoint_price) {
        this.appoint_price = appoint_price;
    }

    public void setCountry_pic(String country_pic) {
        this.country_pic = country_pic;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setCustomer_group_id(String customer_group_id) {
        this.customer_group_id = customer_group_id;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public void setFeature(List<FeatureBean> feature) {
        this.feature = feature;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupport_phone() {
        return support_phone;
    }

    public String getSupport_qrcode() {
        return support_qrcode;
    }

    public String getSupport_wechat() {
        return support_wechat;
    }

    public void setSupport_phone(String support_phone) {
        this.support_phone = support_phone;
    }

    public void setSupport_qrcode(String support_qrcode) {
        this.support_qrcode = support_qrcode;
    }

    public void setSupport_wechat(String support_wechat) {
        this.support_wechat = support_wechat;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Feature tag with a name and a color string; nothing here checks the color's format.
     */
    public static class FeatureBean implements JsonTag {
        private String name;
        private String rgb_color_code; //RGB颜色值（举例：#FFFFFF）

        public String getName() {
            return name;
        }

        public String getRgb_color_code() {
            return rgb_color_code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRgb_color_code(String rgb_color_code) {
            this.rgb_color_code = rgb_color_code;
        }
    }
}
