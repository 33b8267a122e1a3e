/*
 * Wraps a topic with one sample post and derives display values from that post. Each post getter
 * falls back to "" or 0 when the post or its field is null. getFirstImg picks the first video
 * cover for vlog posts and the first image otherwise.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

public class TopicListBean2 implements JsonTag {

    private HomeFeedBean post;
    private int id;
    private int is_video;
    private String title;
    private int user_count;

    @NonNull
    public String getFirstImg() {
        // Stays "" when post is null or the chosen list is empty. Example: a vlog post whose first
        // video has cover "c.jpg" gives "c.jpg", while a non-vlog post uses the first image even
        // if it also has videos.
        String result = "";
        if (post != null) {
            if (isVlogPost()) {
                if (!post.getThread_video().isEmpty()) result = post.getThread_video().get(0).cover;
            } else {
                if (!post.getImg().isEmpty()) result = post.getImg().get(0);
            }
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public int getIs_video() {
        return is_video;
    }

    public HomeFeedBean getPost() {
        return post;
    }

    @NonNull
    public String getPostAuthor() {
        return post == null || post.getAuthor() == null ? "" : post.getAuthor();
    }

    @NonNull
    public String getPostAvatar() {
        return post == null || post.getAvatar() == null ? "" : post.getAvatar();
    }

    public int getPostLikeCount() {
        return post == null ? 0 : post.getLike();
    }

    @NonNull
    public String getPostMessage() {
        return post == null || post.getMessage() == null ? "" : post.getMessage();
    }

    public int getPostTid() {
        return post == null ? 0 : post.getTid();
    }

    public String getTitle() {
        return title;
    }

    public int getUser_count() {
        return user_count;
    }

    /**
     * Reads the topic's own is_video flag, while isVlogPost asks the post itself, so the two can
     * disagree.
     */
    public boolean isVideoTopic() {
        return is_video == 1;
    }

    public boolean isVlogPost() {
        return post != null && post.isVLog();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setPost(HomeFeedBean post) {
        this.post = post;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }


}
