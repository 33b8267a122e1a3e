/*
 * Holds one reply in a post thread: author and ids, counters, flag fields, a nested childlist of
 * the same type, and a message field kept as a raw JsonElement. The message can be a JSON
 * primitive or a JSON array. isMessageAreList tells the two shapes apart, getMessageAsList parses
 * the array shape and getMessageAsStr reads the primitive shape. The list getters return an empty
 * list in place of null, so callers can iterate without a null check. The int flags is_block,
 * post_type and wechat_reply_notice are turned into booleans by comparing them with fixed values.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

public class PostReplyBean implements JsonTag {
    protected int attachment;
    protected String author;
    protected String image_url;
    protected int image_height;
    protected int image_width;
    protected int authorid;
    protected String avatar;
    /**
     * Nested replies of this same type, so replies can form a tree of any depth; the field may be
     * null, so read it through getChildlist.
     */
    protected List<PostReplyBean> childlist;
    protected String child_pids;
    protected String content;
    protected int dateline;
    protected int fid;
    protected int pid;
    protected int thread_authorid;
    protected int toreply_authorid;
    protected String toreply_author;
    protected String subject;
    protected int count;
    protected int child_posts;
    protected int parent_pid;
    protected int first;
    protected int floor;
    protected int like;
    protected int my_like;
    /**
     * Kept untyped because it may hold a primitive, an array, JsonNull or nothing at all; the
     * getMessageAs methods each handle only one of those shapes.
     */
    protected JsonElement message;
    /**
     * Read by isAD, where only the value 2 counts.
     */
    protected int post_type;
    public PostMeme.ListBean meme_info;
    private Department department;
    protected String mainText;

    /**
     * Read by hasBlocked, where only the value 1 counts as blocked.
     */
    protected int is_block;
    protected String link; // 链接地址

    /**
     * Not guaranteed by anything in this class, so getAi_references can return null.
     */
    @Nullable
    private AiReferencesEntity ai_references;

    private String location;//位置
    /**
     * Read by isWechatReplyNoticeOn, where only the value 1 counts as on.
     */
    protected int wechat_reply_notice;

    public AiReferencesEntity getAi_references() {
        return ai_references;
    }

    public int getAttachment() {
        return attachment;
    }

    public String getAuthor() {
        return author;
    }

    public int getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChild_pids() {
        return child_pids;
    }

    public int getChild_posts() {
        return child_posts;
    }

    @NonNull
    public List<PostReplyBean> getChildlist() {
        // Returns the stored list itself when it is set, so a caller's changes reach this bean;
        // when it is null, returns the shared immutable empty list, and adding to that throws
        // UnsupportedOperationException.
        return childlist == null ? Collections.<PostReplyBean>emptyList() : childlist;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public int getDateline() {
        return dateline;
    }

    public Department getDepartment() {
        return department;
    }

    public int getFid() {
        return fid;
    }

    public int getFirst() {
        return first;
    }

    public int getFloor() {
        return floor;
    }

    public int getImage_height() {
        return image_height;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getImage_width() {
        return image_width;
    }

    public int getIs_block() {
        return is_block;
    }

    public int getLike() {
        return like;

    }

    public String getLink() {
        return link;
    }

    public String getLocation() {
        return location;
    }

    public String getMainText() {
        return mainText;
    }


    public JsonElement getMessage() {
        return message;
    }

    /**
     * Parses message anew with Gson on every call and caches nothing, so editing the returned list
     * does not change message; a null or non-array message gives the immutable empty list.
     */
    @NonNull
    public List<MessageEntity> getMessageAsList() {
        if (isMessageAreList()) {
            // The anonymous TypeToken subclass keeps the element type past erasure; without it
            // Gson would not build MessageEntity objects for the elements.
            return new Gson().fromJson(message, new TypeToken<List<MessageEntity>>() {
            }.getType());
        }
        return Collections.<MessageEntity>emptyList();
    }

    @NonNull
    public String getMessageAsStr() {

        // Only a primitive is read. For example, a string gives its text and the number 12 gives
        // "12", while an array, an object, JsonNull or null all give "".
        return message != null && message.isJsonPrimitive() ? message.getAsString() : "";
    }

    public int getMy_like() {
        return my_like;
    }

    public int getParent_pid() {
        return parent_pid;
    }

    public int getPid() {
        return pid;
    }

    public int getPost_type() {
        return post_type;
    }

    public String getSubject() {
        return subject;
    }

    public int getThread_authorid() {
        return thread_authorid;
    }

    public String getToreply_author() {
        return toreply_author;
    }

    public int getToreply_authorid() {
        return toreply_authorid;
    }

    public boolean hasBlocked() {
        // Any value other than 1, including the default 0, reads as not blocked.
        return is_block == 1;
    }

    public boolean isAD() {
        // Any post_type other than exactly 2, including the default 0, gives false.
        return post_type == 2;
    }


    /**
     * 返回message是否为JsonArray
     */
    public boolean isMessageAreList() {
        return message != null && message.isJsonArray();
    }

    /**
     * 是否开启了微信回复通知
     */
    public boolean isWechatReplyNoticeOn() {
        return wechat_reply_notice == 1;
    }

    public void setAi_references(AiReferencesEntity ai_references) {
        this.ai_references = ai_references;
    }

    public void setAttachment(int attachment) {
        this.attachment = attachment;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChild_pids(String child_pids) {
        this.child_pids = child_pids;
    }

    public void setChild_posts(int child_posts) {
        this.child_posts = child_posts;
    }

    public void setChildlist(List<PostReplyBean> childlist) {
        this.childlist = childlist;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setMessage(JsonElement message) {
        this.message = message;
    }

    public void setMy_like(int my_like) {
        this.my_like = my_like;
    }

    public void setParent_pid(int parent_pid) {
        this.parent_pid = parent_pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThread_authorid(int thread_authorid) {
        this.thread_authorid = thread_authorid;
    }

    public void setToreply_author(String toreply_author) {
        this.toreply_author = toreply_author;
    }

    public void setToreply_authorid(int toreply_authorid) {
        this.toreply_authorid = toreply_authorid;
    }


    /**
     * Holds a title, content and kefu triple referenced from the outer reply; it has no logic
     * beyond its accessors.
     */
    public static class AiReferencesEntity implements JsonTag {

        private String title;
        private String content;
        private String kefu;

        public String getContent() {
            return content;
        }

        public String getKefu() {
            return kefu;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setKefu(String kefu) {
            this.kefu = kefu;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Each field is wrapped in single quotes, so a null field prints as 'null'.
            return "AiReferencesEntity{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", kefu='" + kefu + '\'' +
                    '}';
        }
    }
}
