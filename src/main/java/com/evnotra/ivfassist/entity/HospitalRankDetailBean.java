/*
 * Holds one page of a hospital ranking read from JSON: ranking id, name, picture and paging
 * fields, plus HospitalRankItem rows that HospitalRankListAdapter reads through its IHospitalItem
 * interface. Each item turns its raw counters, distance and tips flag into the strings and
 * booleans the adapter asks for. Both list getters return an immutable empty list in place of
 * null, so callers can iterate without checks.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import app.util.StringUtils;

import com.evnotra.ivfassist.ui.discover.HospitalRankListAdapter;

import java.util.Collections;
import java.util.List;

public class HospitalRankDetailBean implements JsonTag {
    public int rank_id;
    public String rank_name;
    public String rank_pic;
    public int limit;
    public int page;
    public int total_page;
    private List<HospitalRankItem> list;

    @NonNull
    public List<HospitalRankItem> getList() {
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Raw values stay private and reach the adapter only through the interface methods; rank is
     * public and is not set anywhere in this class.
     */
    public static class HospitalRankItem implements JsonTag, HospitalRankListAdapter.IHospitalItem {

        private int hosp_id;
        private String hosp_name;
        private String hosp_logo;
        private String hosp_city;
        private String hosp_tag;
        private int hosp_comment;
        private int hosp_view;
        private int hosp_user;
        private int hosp_distance;
        private int is_tips;
        private List<String> post_list;

        public int rank;

        /**
         * Only the exact value 1 counts; 0, 2 or a field missing from the JSON all give false.
         */
        @Override
        public boolean hasTips() {
            return is_tips == 1;
        }

        @Override
        public int getId() {
            return hosp_id;
        }

        @Override
        public String getName() {
            return hosp_name;
        }

        @Override
        public String getFeature() {
            return hosp_tag;
        }

        @Override
        public String getIcon() {
            return hosp_logo;
        }

        /**
         * Treats hosp_distance as metres: above 100000 it shows the city, above 1000 kilometres,
         * otherwise metres. For example 150000 gives hosp_city, 1000 gives "1000m" and exactly
         * 100000 still takes the kilometre branch.
         */
        @Override
        public String getDistanceText() {
            if (hosp_distance > 100000) { //判断是否超过了100km
                return hosp_city;
            } else if (hosp_distance > 1000) {
                // Dividing by 1000d keeps the fraction, so 2350 becomes 2.35 and not the integer 2
                // before formatting.
                return StringUtils.formatOneDecimal(hosp_distance / 1000d) + "km";
            } else {
                return hosp_distance + "m";
            }
        }

        @Override
        public String getUsers() {
            return String.valueOf(hosp_user);
        }

        @Override
        public String getViews() {
            return String.valueOf(hosp_view);
        }

        @Override
        public String getComments() {
            return String.valueOf(hosp_comment);
        }

        /**
         * When post_list is present the deserialized list itself is returned, so changes to it
         * alter this item.
         */
        @Override
        @NonNull
        public List<String> getPosts() {
            return post_list == null ? Collections.emptyList() : post_list;
        }
    }
}
