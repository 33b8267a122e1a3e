/*
 * Adapts one hospital record to HospitalRankListAdapter.IHospitalItem. It turns int flags into
 * booleans, counts into strings and the distance into display text. getPosts swaps a null list for
 * an empty one.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.discover.HospitalRankListAdapter;

import java.util.Collections;
import java.util.List;

import app.util.StringUtils;

public class HospitalCenterBean implements JsonTag, HospitalRankListAdapter.IHospitalItem {
    private int id;
    private String name;
    private String icon;

    private int is_tips;
    private int is_top_three; // 是否为三甲医院(0-否，1-是)
    private String long_tag; // 特色标签文字（举例：成功率：65%）
    private int star_level; // 医院星级（0星级无，1...5星级）
    private int three_era_ivf; // 三代试管（0-否，1-是）
    private int is_popular; // 是否人气最高（0-否，1-是）
    private int quick_reserve; // 快捷预约（0-否，1-是）
    private int ivf_years;  // ivf 10
    private int user_count;  // 患者评价 100
    private int follow_count;  // 浏览量  100
    private int thread_count;  // 讨论帖  100
    private List<String> post;
    private String city_name;
    /**
     * Read as metres by getDistanceText, which appends "m" or divides by 1000 for "km".
     */
    private int distance;

    @Override
    public String getDistanceText() {
        // Above 100000 the city name replaces the number; above 1000 the value becomes kilometres
        // via formatOneDecimal, e.g. 2500 gives formatOneDecimal(2.5) + "km"; otherwise raw
        // metres, so exactly 1000 gives "1000m" and a negative value also lands in the metre
        // branch.
        if (distance > 100000) {
            return city_name;
        } else if (distance > 1000) {
            return StringUtils.formatOneDecimal(distance / 1000.0) + "km";
        } else {
            return distance + "m";
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Each flag helper is true only for the value 1; any other value, including 2 or a negative,
     * reads false.
     */
    public boolean isThreeEraIVF() {
        return three_era_ivf == 1;
    }

    public boolean isPopular() {
        return is_popular == 1;
    }

    public boolean isQuickReserve() {
        return quick_reserve == 1;
    }

    @Override
    public boolean hasTips() {
        return is_tips == 1;
    }

    public boolean isTopThree() {
        return is_top_three == 1;
    }

    @Override
    public String getFeature() {
        return long_tag;
    }

    public int getStar_level() {
        return star_level;
    }

    public int getIvf_years() {
        return ivf_years;
    }

    /**
     * Comments come from thread_count and views from follow_count, so the interface labels do not
     * match the field names one to one.
     */
    @Override
    public String getComments() {
        return String.valueOf(thread_count);
    }

    @Override
    public String getUsers() {
        return String.valueOf(user_count);
    }

    @Override
    public String getViews() {
        return String.valueOf(follow_count);
    }

    @NonNull
    @Override
    public List<String> getPosts() {
        return post == null ? Collections.emptyList() : post;
    }
}
