package com.evnotra.ivfassist.entity;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 问医生页头部: the consultation card with its price range, and the recommended doctors.
 */
public class DoctorsAndCard implements JsonTag {

    private static final long serialVersionUID = 1L;

    public CardBean card;
    public List<RecommendBean> recommend;

    public static class CardBean implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String name;
        public int min_price;
        public int max_price;
        public int min_original_price;
        public int max_original_price;
        /**
         * 折扣, e.g. 8.5 for 15% off.
         */
        public float discount;

        /**
         * No card, or a card without a price, is not shown.
         */
        public static boolean isEmpty(@Nullable CardBean card) {
            return card == null || card.max_price <= 0;
        }
    }

    public static class RecommendBean implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String name;
        public String job_title;
        public String avatar;
        public String link;
    }
}
