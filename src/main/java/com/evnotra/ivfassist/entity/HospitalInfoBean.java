/*
 * Holds a hospital's profile page data as public fields, with nested beans for skills, locations,
 * strategies, WeChat config, the popup and the navigation button. A few helpers turn int flags
 * into booleans and check whether the popup can be shown. The list fields have no null-safe
 * accessors, so each may be null when absent.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evnotra.ivfassist.module.hospital.domain.HospitalIntroInfoEntity;

import java.util.List;

public class HospitalInfoBean implements JsonTag {

    public int id;
    public String alias; // 名称
    public String hospital_name;
    public String abbreviation; // 名称缩写
    public String long_tag; // 特色标签文字（举例：成功率：65%）
    public int star_level; // 医院星级（0星级无，1...5星级）
    public int is_top_three; // 是否为三甲医院(0-否，1-是)
    public int is_popular; // 是否人气最高（0-否，1-是）
    public int three_era_ivf; // 三代试管
    public int quick_reserve; // 快捷预约（0-否，1-是）
    public int ivf_years;  // ivf
    public int user_count;  // 患者评价
    public int thread_count;  // 讨论帖
    public String quick_reserve_link; // 快捷预约跳转链接

    /**
     * Read by hasAgreePoupWindow, while reserve_status is read by hasReserved, so the two status
     * fields drive different helpers.
     */
    public int user_reserve_status; // 用户是否预约过该公立医院 0 没有 1 有
    public int reserve_status; // 0未预约，1已预约
    public String reserve_phone;
    public String hospital_logo; // 医院 icon
    public int tag_id;

    public int cycle_year;
    public int hospital_id;
    public String hospital_cover; // 顶部大图
    public String business_link; // business_link跳转链接
    public String business_hours; // 医院营业时间
    public String intro; // 医院介绍

    public int ad_id;
    public List<SkillBean> skill;

    public List<LocaltionBean> localtion;

    public String slogan;
    public List<StrategyBean> strategy;

    public List<String> real_shot;

    public WechatConfigBean wechat_config;

    public List<HospitalIntroInfoEntity> intor_module;
    public List<MedicalTeamBean> medical_team;
    public int pv;
    public HospitalPopupWindow popup_window;
    public NavigateBtnBean navigate_btn;
    public List<RankingBean> ranking;

    /**
     * Returns long_tag, matching HospitalCenterBean.getFeature, so both types expose the same tag
     * text under one method name.
     */
    public String getFeature() {
        return long_tag;
    }

    public int getIvf_years() {
        return ivf_years;
    }

    public int getStar_level() {
        return star_level;
    }

    public boolean hasAgreePoupWindow() {
        return user_reserve_status == 1;
    }

    public boolean hasReserved() {
        return reserve_status == 1;
    }

    /**
     * Like the other flag helpers here, true only for the value 1; any other value reads false.
     */
    public boolean isPopular() {
        return is_popular == 1;
    }

    /**
     * Needs both a popup object and a non-empty img_url; btn_word is not checked, so a popup with
     * an image but no button text still counts as available.
     */
    public boolean isPopupWindowAvailable() {
        return popup_window != null && !TextUtils.isEmpty(popup_window.img_url);
    }

    public boolean isQuickReserve() {
        return quick_reserve == 1;
    }

    public boolean isThreeEraIVF() {
        return three_era_ivf == 1;
    }

    public boolean isTopThree() {
        return is_top_three == 1;
    }

    public static class StrategyBean {
        public int id;
        public String title;
    }

    public static class NavigateBtnBean {
        public String icon;
        public String link;
        public String btn_word;
        public String phone;
    }

    public static class LocaltionBean {
        public int id;
        public String lat;
        public String lng;
        public String addr;
        public String phone;
        /**
         * Raw int; no helper picks the default location, so callers must scan localtion for it
         * themselves.
         */
        public int is_default;
    }

    public static class HospitalPopupWindow {
        @Nullable
        public String img_url;
        @Nullable
        public String btn_word;
    }

    public static class SkillBean {
        public int id;
        public int obj_id;
        public String name;
    }

    public static class WechatConfigBean {
        public String name;
        public String link;
        public List<String> avatar_list;
    }
}
