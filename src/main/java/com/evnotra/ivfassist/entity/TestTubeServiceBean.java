package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * 试管服务页 of one country: the topic entries on top, the ad slot and the service list.
 */
public class TestTubeServiceBean implements JsonTag {

    private static final long serialVersionUID = 1L;

    private List<ServiceListBean> service_list;
    private List<SpecialListBean> special_list;
    private int ad_id;

    @NonNull
    public List<ServiceListBean> optService_list() {
        return service_list == null ? Collections.<ServiceListBean>emptyList() : service_list;
    }

    @NonNull
    public List<SpecialListBean> optSpecial_list() {
        return special_list == null ? Collections.<SpecialListBean>emptyList() : special_list;
    }

    public int getAd_id() {
        return ad_id;
    }

    /**
     * 服务机构
     */
    public static class ServiceListBean implements JsonTag {
        private static final long serialVersionUID = 1L;
        private String service_id;
        private String service_name;
        private String service_img;
        private String district;
        private int follow_count;
        private List<String> tags;
        private List<FeatureBean> feature;

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_img() {
            return service_img;
        }

        public String getDistrict() {
            return district;
        }

        public int getFollow_count() {
            return follow_count;
        }

        @NonNull
        public List<String> optTags() {
            return tags == null ? Collections.<String>emptyList() : tags;
        }

        @NonNull
        public List<FeatureBean> optFeature() {
            return feature == null ? Collections.<FeatureBean>emptyList() : feature;
        }

        /**
         * 特色标签, drawn in the colour rgb_color_code such as "#FF738A".
         */
        public static class FeatureBean implements JsonTag {
            private static final long serialVersionUID = 1L;
            private String name;
            private String rgb_color_code;

            public String getName() {
                return name;
            }

            public String getRgb_color_code() {
                return rgb_color_code;
            }
        }
    }

    /**
     * 专题入口
     */
    public static class SpecialListBean implements JsonTag {
        private static final long serialVersionUID = 1L;
        private String special_name;
        private String into_pic;
        private String url;

        public String getSpecial_name() {
            return special_name;
        }

        public String getInto_pic() {
            return into_pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
