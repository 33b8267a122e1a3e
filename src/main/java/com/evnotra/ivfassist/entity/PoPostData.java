package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 帖子楼层 of the older forum: one floor with its author, content pieces, medals and likes (useful).
 * floor 1 is the thread itself. Times are Unix seconds.
 */
public class PoPostData implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int fid;
    public int pid;
    public int floor;
    public int first;
    public String subject;
    public List<PostMessage> message;
    public String author;
    public int authorid;
    public String field;
    public long timestamp;
    public int useful;
    public int my_useful;
    public int favorite;
    public int rewardfloor;
    public int hidden;
    public UserGroup usergroup;
    public List<Medal> medal;
    /**
     * Set on the client: the number of recommended replies behind the "load all" row.
     */
    public transient int recommondReplyCount;
    private transient String classTitle;

    public boolean isFirstFloor() {
        return first == 1 || floor == 1;
    }

    public boolean isFavorite() {
        return favorite == 1;
    }

    public boolean isMyUseful() {
        return my_useful == 1;
    }

    public boolean isRewardFloor() {
        return rewardfloor == 1;
    }

    public boolean hasHiddened() {
        return hidden == 1;
    }

    /**
     * The label above a floor, such as "推荐回复", set on the client.
     */
    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    /**
     * A piece of content: type text, smilies, img, url or quote; content holds the text or the
     * image address, url the link, tid and pid the quoted floor.
     */
    public static class PostMessage implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String type;
        public String content;
        public String url;
        public int tid;
        public int pid;
        public int is_btn;
        public String btn_content;

        /**
         * A url message shown as a button (labelled btn_content) rather than a link.
         */
        public boolean isBtn() {
            return is_btn == 1;
        }
    }

    /**
     * 勋章: a name on the colour bgcolor, or the picture image when bgcolor is empty.
     */
    public static class Medal implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String name;
        public String bgcolor;
        public String image;
    }

    public static class UserGroup implements JsonTag {
        private static final long serialVersionUID = 1L;
        /**
         * 等级, -1 when unknown.
         */
        public int lv = -1;
    }
}
