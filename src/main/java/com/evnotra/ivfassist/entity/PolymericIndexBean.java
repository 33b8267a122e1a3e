/*
 * Payload for an aggregated index: article and video card lists, an ADBanner and two LiveInfoBean
 * lists. The nested classes only hold card fields, and nothing here replaces a missing list, so
 * any list may be null.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class PolymericIndexBean implements JsonTag {

    public List<ArticleListBean> article_list;
    public List<VideoListBean> video_list;
    public ADBanner ad_banner;
    public List<LiveInfoBean> live_list;
    public List<LiveInfoBean> live_list_hw;

    public static class ArticleListBean {
        public int id;
        public String cover_img;
        public String title;
        public String sub_title;
        public String jump_link;
    }

    public static class VideoListBean {
        public int tid;
        public String video_url;
        public String cover_img;
    }
}
