package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 帖子详情 of the older forum: the thread and one page of its floors (data), with the recommended
 * replies, the best answer of a reward thread, and an activity. special 1 is a vote, 4 an
 * activity; is_special marks a reward (悬赏) thread with its price. A status with bit 4 set is a
 * stop-floor (抢楼) thread. Times are Unix seconds.
 */
public class PoPost implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int tid;
    public int fid;
    public String fname;
    public String subject;
    public int authorid;
    public int views;
    public int status;
    public int special;
    public boolean is_special;
    public int price;
    public int displayorder;
    public int hidden;
    public int stopfloor;
    public String rewardfloor;
    public long starttimefrom;
    public long starttimeto;
    public int count;
    public int page;
    public int limit = 20;
    public List<PoPostData> data;
    public List<PoPostData> recommend;
    public PostBest best;
    public Activity activity;

    public boolean hasHiddened() {
        return hidden == 1;
    }

    /**
     * -2: the thread waits for review.
     */
    public boolean isInCheckStatus() {
        return displayorder == -2;
    }

    /**
     * 最佳答案 of a reward thread.
     */
    public static class PostBest implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int fid;
        public int pid;
        public String subject;
        public List<PoPostData.PostMessage> message;
        public String author;
        public int authorid;
        public long timestamp;
        public int useful;
    }

    /**
     * 活动: gender 0 any, 1 male, 2 female; expiration 0 never ends.
     */
    public static class Activity implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int tid;
        public String classname;
        public String place;
        public String attachurl;
        public int gender;
        public long starttimefrom;
        public long starttimeto;
        public long expiration;

        public boolean isActivityExpired() {
            return expiration != 0 && expiration < System.currentTimeMillis() / 1000;
        }
    }
}
