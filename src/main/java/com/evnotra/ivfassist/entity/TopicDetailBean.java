/*
 * Holds the data for a topic's detail page: counts, intro, color, flags and a list of feed posts.
 * The flags arrive as ints, and isFollow and isVideoTopic treat only the value 1 as true. The post
 * list is reached through getData and setData rather than under its own name.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class TopicDetailBean implements JsonTag {

    private String bg_color;
    private int follow_count;
    private int id;
    private String intro;
    private int is_follow;
    private int is_video;
    private int thread_count;
    private String title;
    private int user_count;
    private List<HomeFeedBean> list;

    public boolean isFollow() {
        // Only 1 means followed; 0 and any other value read as not followed.
        return 1 == is_follow;
    }

    public boolean isVideoTopic() {
        return is_video == 1;
    }

    public String getBg_color() {
        return bg_color;
    }

    /**
     * Returns the stored reference, or null if it was never set. Unlike the guide beans, no empty
     * list is substituted.
     */
    public List<HomeFeedBean> getData() {
        return list;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getThread_count() {
        return thread_count;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setData(List<HomeFeedBean> list) {
        this.list = list;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setThread_count(int thread_count) {
        this.thread_count = thread_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

}
