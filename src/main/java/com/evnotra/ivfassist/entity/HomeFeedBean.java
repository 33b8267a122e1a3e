/*
 * Models one feed entry from the server plus two client-only flags, and carries it between Android
 * components as a Parcelable. The int flags become booleans by comparing with 1, and the kind
 * checks (vote, video, topic, vlog) look at which nested object or list is present. The list
 * getters never return null, and writeToParcel relies on that. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR routes incoming parcels
 * to that constructor.
 */
package com.evnotra.ivfassist.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息流条目: a post, an ad, a vote, a video or a topic row. dateline is Unix seconds. source tells
 * which list the item is shown in (1 home feed, 2 forum tab, 4 own posts ...), bucket_id the feed
 * channel it came from.
 */
public class HomeFeedBean implements JsonTag, Parcelable {

    private static final long serialVersionUID = 1L;

    public int tid;
    public int authorid;
    public String author;
    public String avatar;
    public String subject;
    public String message;
    public int dateline;
    public int replies;
    public int views;
    public int like;
    /**
     * 1 when the current user liked the post.
     */
    public int my_like;
    public int source;
    public int bucket_id;
    /**
     * Starts as an empty list, but the public field can later be set to null, which is why each
     * list getter checks again.
     */
    public List<String> img = new ArrayList<>();
    public List<ImgInfo> img_info = new ArrayList<>();
    public Poll poll;
    public ThreadTopic topic;
    public List<ThreadTopic> thread_topic = new ArrayList<>();
    public List<ThreadVideo> thread_video = new ArrayList<>();
    public PostVideoInfo video;
    public String jump_link;
    public Department department;
    public List<MedalEntity> medals;
    public int is_ad;
    public int is_top;
    public int is_essence;
    /**
     * 1: the video does not start by itself in the home feed.
     */
    public int not_auto_play;
    /**
     * Set on the client: an ad pinned to a fixed place in the list.
     */
    private boolean fixedAD;
    /**
     * Set on the client from the ids of posts already opened.
     */
    private boolean hasReaded;

    public HomeFeedBean() {
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public int getDateline() {
        return dateline;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public int getReplies() {
        return replies;
    }

    public int getViews() {
        return views;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getMy_like() {
        return my_like;
    }

    public void setMy_like(int my_like) {
        this.my_like = my_like;
    }

    /**
     * Only 1 counts as liked; 0 or any other value reads as not liked.
     */
    public boolean hasPraised() {
        return my_like == 1;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getBucket_id() {
        return bucket_id;
    }

    @NonNull
    public List<String> getImg() {
        // On null this returns a new list that is not stored, so anything added to that result is
        // lost.
        return img == null ? new ArrayList<>() : img;
    }

    @NonNull
    public List<ImgInfo> getImg_info() {
        return img_info == null ? new ArrayList<>() : img_info;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public ThreadTopic getTopic() {
        return topic;
    }

    @NonNull
    public List<ThreadTopic> getThread_topic() {
        return thread_topic == null ? new ArrayList<>() : thread_topic;
    }

    @NonNull
    public List<ThreadVideo> getThread_video() {
        return thread_video == null ? new ArrayList<>() : thread_video;
    }

    public PostVideoInfo getVideo() {
        return video;
    }

    public String getJump_link() {
        return jump_link;
    }

    public Department getDepartment() {
        return department;
    }

    public List<MedalEntity> getMedals() {
        return medals;
    }

    /**
     * Each flag is true only for exactly 1; for example, is_ad 2 gives false.
     */
    public boolean isAD() {
        return is_ad == 1;
    }

    public boolean isTop() {
        return is_top == 1;
    }

    public boolean isEssence() {
        return is_essence == 1;
    }

    public boolean isVote() {
        return poll != null;
    }

    public boolean isVideo() {
        // Needs both a video object and hasVideoSeted() to be true, so a video block that is
        // present but empty does not count as a video.
        return video != null && video.hasVideoSeted();
    }

    public boolean isTopic() {
        // Tests the thread_topic list, not the single topic field, so an item that has only topic
        // is not a topic row.
        return !getThread_topic().isEmpty();
    }

    public boolean isThreadVideoExists() {
        return !getThread_video().isEmpty();
    }

    public boolean isVLog() {
        // Same test as isThreadVideoExists: any item with at least one thread_video entry counts
        // as a vlog.
        return isThreadVideoExists();
    }

    public boolean isHomeFeedVideoNotAutoPlay() {
        return not_auto_play == 1;
    }

    public boolean isFixedAD() {
        return fixedAD;
    }

    public void setFixedAD(boolean fixedAD) {
        this.fixedAD = fixedAD;
    }

    public boolean isHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested beans are Serializable (JsonTag) and travel as such; the order here must match
     * HomeFeedBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tid);
        dest.writeInt(authorid);
        dest.writeString(author);
        dest.writeString(avatar);
        dest.writeString(subject);
        dest.writeString(message);
        dest.writeInt(dateline);
        dest.writeInt(replies);
        dest.writeInt(views);
        dest.writeInt(like);
        dest.writeInt(my_like);
        dest.writeInt(source);
        dest.writeInt(bucket_id);
        // Writes through the never-null getter, so createStringArrayList on the reading side gets
        // a list, possibly an empty one.
        dest.writeStringList(getImg());
        // Copied into an ArrayList so that writeSerializable receives a Serializable list. Writing
        // throws at runtime if any element cannot be serialized.
        dest.writeSerializable(new ArrayList<>(getImg_info()));
        dest.writeSerializable(poll);
        dest.writeSerializable(topic);
        dest.writeSerializable(new ArrayList<>(getThread_topic()));
        // Uses the Parcelable path, unlike the other lists, and must stay paired with
        // createTypedArrayList(ThreadVideo.CREATOR) in the reader.
        dest.writeTypedList(getThread_video());
        dest.writeSerializable(video);
        dest.writeString(jump_link);
        dest.writeSerializable(department);
        // Unlike the lists above, null is kept as null, so getMedals can still return null after a
        // round trip.
        dest.writeSerializable(medals == null ? null : new ArrayList<>(medals));
        dest.writeInt(is_ad);
        dest.writeInt(is_top);
        dest.writeInt(is_essence);
        dest.writeInt(not_auto_play);
        // Booleans go out as 1 or 0, and the reader turns them back with == 1.
        dest.writeInt(fixedAD ? 1 : 0);
        dest.writeInt(hasReaded ? 1 : 0);
    }

    /**
     * Reads in exactly the order of writeToParcel. The casts are unchecked, so a change in order
     * shows up as a ClassCastException or as shifted values.
     */
    @SuppressWarnings("unchecked")
    protected HomeFeedBean(Parcel in) {
        tid = in.readInt();
        authorid = in.readInt();
        author = in.readString();
        avatar = in.readString();
        subject = in.readString();
        message = in.readString();
        dateline = in.readInt();
        replies = in.readInt();
        views = in.readInt();
        like = in.readInt();
        my_like = in.readInt();
        source = in.readInt();
        bucket_id = in.readInt();
        // Because the writer used the getters, img, img_info and thread_topic come back as
        // non-null lists. poll, topic, video, department and medals may come back null.
        img = in.createStringArrayList();
        img_info = (List<ImgInfo>) readSerializable(in);
        poll = (Poll) readSerializable(in);
        topic = (ThreadTopic) readSerializable(in);
        thread_topic = (List<ThreadTopic>) readSerializable(in);
        thread_video = in.createTypedArrayList(ThreadVideo.CREATOR);
        video = (PostVideoInfo) readSerializable(in);
        jump_link = in.readString();
        department = (Department) readSerializable(in);
        medals = (List<MedalEntity>) readSerializable(in);
        is_ad = in.readInt();
        is_top = in.readInt();
        is_essence = in.readInt();
        not_auto_play = in.readInt();
        fixedAD = in.readInt() == 1;
        hasReaded = in.readInt() == 1;
    }

    /**
     * Keeps the single readSerializable call in one place; each caller casts the result to the
     * field's type.
     */
    private static Serializable readSerializable(Parcel in) {
        return in.readSerializable();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild instances, and
     * newArray allocates typed arrays for the framework.
     */
    public static final Creator<HomeFeedBean> CREATOR = new Creator<HomeFeedBean>() {
        @Override
        public HomeFeedBean createFromParcel(Parcel source) {
            return new HomeFeedBean(source);
        }

        @Override
        public HomeFeedBean[] newArray(int size) {
            return new HomeFeedBean[size];
        }
    };
}
