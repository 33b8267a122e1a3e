/*
 * Holds a topic's id, title and background color string.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

public class ThreadTopic implements JsonTag {

    private String bg_color;
    private String title;
    private int topic_id;

    @NonNull
    public String getBg_color() {
        // Returns "" in place of null so callers can use the color without a null check. getTitle
        // has no such fallback and can return null.
        return bg_color == null ? "" : bg_color;
    }

    public String getTitle() {
        return title;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    @NonNull
    public String toString() {
        return "ThreadTopic{" +
            "topic_id=" + topic_id +
            ", title='" + title + '\'' +
            ", bg_color='" + bg_color + '\'' +
            '}';
    }
}
