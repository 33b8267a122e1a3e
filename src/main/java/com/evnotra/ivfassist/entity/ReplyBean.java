/*
 * Holds one reply with its author, ids, timestamp, reply count and two lists of message parts:
 * message, and reply_message beside reply_author and reply_authorid. Each MessageBean pairs a type
 * string with content, and the TYPE_ constants give type strings to compare against. getMessage
 * and getReply_message may return null, while optMessage and optReply_message return an empty list
 * in its place.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ReplyBean implements JsonTag {
    /**
     * Type strings that MessageBean.type can be compared with; nothing in this class restricts
     * type to these four values.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IMG = "img";
    public static final String TYPE_URL = "url";

    private String author;
    private int authorid;
    private int dateline;
    private int pid;
    private int tid;
    private String reply_author;
    private int reply_authorid;
    private int reply_count;
    private List<MessageBean> message;
    private List<MessageBean> reply_message;

    public String getAuthor() {
        return author;
    }

    public int getAuthorid() {
        return authorid;
    }

    public int getDateline() {
        return dateline;
    }

    /**
     * May return null; use optMessage when iterating.
     */
    public List<MessageBean> getMessage() {
        return message;
    }

    public int getPid() {
        return pid;
    }

    public String getReply_author() {
        return reply_author;
    }

    public int getReply_authorid() {
        return reply_authorid;
    }

    public int getReply_count() {
        return reply_count;
    }

    /**
     * May return null; use optReply_message when iterating.
     */
    public List<MessageBean> getReply_message() {
        return reply_message;
    }

    public int getTid() {
        return tid;
    }

    @NonNull
    public List<MessageBean> optMessage() {
        // Returns the stored list itself when it is set, or the shared immutable empty list when
        // it is null, so callers must not add to the result.
        return message == null ? Collections.<MessageBean>emptyList() : message;
    }

    @NonNull
    public List<MessageBean> optReply_message() {
        return reply_message == null ? Collections.<MessageBean>emptyList() : reply_message;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setReply_author(String reply_author) {
        this.reply_author = reply_author;
    }

    public void setReply_authorid(int reply_authorid) {
        this.reply_authorid = reply_authorid;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_message(List<MessageBean> reply_message) {
        this.reply_message = reply_message;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * Unlike the other beans in this file, it does not implement JsonTag; type and content are
     * both plain strings that may be null.
     */
    public static class MessageBean  {

        private String type;
        private String content;

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
