/*
 * Holds one page of search results (count, page, limit), split into typed lists: ask replies,
 * topics, threads, articles, wiki entries, live streams and users. Each nested type in this file
 * carries its own words list. Only data has a getter that returns an empty list for null; every
 * other list is read directly and may be null. LiveStream can be converted into a LiveInfoBean.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * Unlike its nested types, the outer class does not implement JsonTag.
 */
public class SearchThreadResult {
    public int count;
    public int page;
    public int limit;
    public List<AskReply> ask_reply;
    public List<TopicBean> thread_topic;
    public List<SearchThread> data;
    public List<ArticleBean> ivf_article;
    public List<WikiEntry> wiki;
    public List<LiveStream> live_stream;
    public List<SimpleSearchUser> user_data;


    public static class AskReply implements JsonTag{
        public String content;
        public String reply;
        public String url;
        public String avatar;
        public List<String> words;
        public String doctor_name;
        public String clinic_name;
    }

    public static class SearchThread implements JsonTag{


        /**
         * Values for the type field below: 0 marks a post result and 1 marks an ad result.
         */
        public static final int SEARCH_TYPE_POST = 0;
        public static final int SEARCH_TYPE_AD = 1;
        public String url;
        public long tid;
        public String subject;
        public String author;
        public long authorid;
        public long views;
        public long replies;
        public String dateline;
        public List<String> words;
        public String content;
        //帖子搜索结果的类型
        public int type;
    }


    public static class SimpleSearchUser implements JsonTag{

        public long uid;
        public String username;
        public List<String> words;
        public String avatar;

    }

    public static class WikiEntry implements JsonTag{
        public String title;
        public String content;
        public String icon;
        public String url;
        public List<String> words;

    }


    public static class LiveStream implements JsonTag{

        public int id;
        public int room_id;
        public int type;
        public String title;
        public List<String> words;
        public String jump_link;


        /**
         * 录播地址
         */
        public String replay_video;
        public int good_list_id;
        public String chatroom_id;
        public String btn_icon;
        public String detail_image;
        public String share_image;
        public String share_link;
        public int start_time;
        public int end_time;
        public int status;
        public String click_link;
        public String anchor_name;
        public String play_url;

        //直播位置
        public int location_type;

        public
        @NonNull
        String getAnchorName() {
            // A null anchor_name becomes "", so callers can use string methods on the result
            // directly.
            return anchor_name == null ? "" : anchor_name;
        }

        public
        @NonNull
        String getTitle() {
            // A null title becomes "", unlike the raw title field passed in toLiveInfoBean.
            return title == null ? "" : title;
        }

        @NonNull
        public List<String> getWords() {
            // Returns the stored list itself, or the shared immutable empty list when words is
            // null.
            return words == null ? Collections.<String>emptyList() : words;
        }

        public
        @NonNull
        LiveInfoBean toLiveInfoBean() {
            // Passes the fields by position, so the order must match the LiveInfoBean constructor;
            // swapping two ints or two Strings still compiles but assigns them wrongly. title and
            // anchor_name go in raw and may be null. The three nulls and the 0 fill constructor
            // slots that have no field here.
            return new LiveInfoBean(id, title, anchor_name, start_time, status, replay_video, good_list_id, chatroom_id, btn_icon,
                    jump_link, play_url, room_id, type, detail_image, share_image, share_link,
                    end_time, click_link, null, null, null, 0, location_type);
        }
    }

    @NonNull
    public List<SearchThread> getData() {
        // Returns the stored list itself, or the shared immutable empty list when data is null.
        return data == null ? Collections.<SearchThread>emptyList() : data;
    }
}
