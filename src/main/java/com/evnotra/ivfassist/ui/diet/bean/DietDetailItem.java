/*
 * Holds the detail of one food item: its content nodes, an optional ad and an optional purchase
 * link. An ad can be turned into a node with a sentinel title, so it sits in the same node list as
 * ordinary entries and isAdNode can pick it out again.
 */
package com.evnotra.ivfassist.ui.diet.bean;

import android.text.TextUtils;

import com.evnotra.ivfassist.entity.Advertise;
import com.evnotra.ivfassist.entity.JsonTag;

import java.util.List;

import app.util.BeanConverter;

public class DietDetailItem implements JsonTag {
    public String zid;
    public String title;
    public String sub_title;
    public String thumb;
    public String category;
    public int code;
    public int node_status1;
    public int node_status2;
    public int node_status3;
    public List<DietNode> node_list;
    public FoodAd food_ad;
    private FoodBuy food_buy;

    /**
     * Yields null when no purchase block arrived, so callers never touch the private FoodBuy type.
     */
    public String getFoodBuyViewUrl() {
        return food_buy != null ? food_buy.view_url : null;
    }

    /**
     * An ad without an image counts as absent even when the object itself is set.
     */
    public boolean hasFoodAd() {
        return food_ad != null && !TextUtils.isEmpty(food_ad.img);
    }

    private static class FoodBuy implements JsonTag {
        int id;
        String view_url;
    }

    /**
     * 广告数据
     * */
    public static class FoodAd implements JsonTag {
        public int id;

        public String img;
        public String view_url;

        /**
         * The ad's own fields travel in content through BeanConverter; only the sentinel title
         * marks the node as an ad.
         */
        public DietNode toDietNode() {
            DietNode node = new DietNode();
            node.title = DietNode.AD_TITLE;
            node.content = BeanConverter.convert(this);
            return node;
        }
    }

    public static class DietNode implements JsonTag {
        private static final String AD_TITLE = "@广告@";
        public String title;
        public String sub_title;
        public String content;
        public String pic;
        public String url;

        public boolean hasPic() {
            return !TextUtils.isEmpty(pic);
        }

        public boolean isAdNode() {
            return AD_TITLE.equals(title);
        }

        public static Advertise toAdvertise(DietNode node) {
            return null;
        }
    }
}
