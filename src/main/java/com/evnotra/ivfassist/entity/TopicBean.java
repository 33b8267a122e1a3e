package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 话题: a topic found by search, with the words that matched and who keeps it.
 */
public class TopicBean implements JsonTag {

    private static final long serialVersionUID = 1L;

    public int topic_id;
    public String title;
    /**
     * The search words to highlight in the title.
     */
    public List<String> words;
    public String username;
    public String avatar;
    /**
     * 1 when the current user administers the topic.
     */
    public int admin;
    public int follow_count;
    public int thread_count;

    public int getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getWords() {
        return words;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isAdmin() {
        return admin == 1;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getThread_count() {
        return thread_count;
    }
}
