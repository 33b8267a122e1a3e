/*
 * Carries one thread-list row both as a JsonTag type and as an Android Parcelable, so it can be
 * put in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types, and CREATOR rebuilds rows from a Parcel.
 */
package com.evnotra.ivfassist.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子列表行 of a forum board. status bit 4 marks a stop-floor thread, digest > 0 an essence one,
 * displayorder > 0 a pinned one, attachment 2 a thread with pictures; timestamp is Unix seconds.
 */
public class CommunityThreadListParcelable implements JsonTag, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * The private fields are exposed through getters only; timestamp and fid are public and can be
     * set directly.
     */
    private int tid;
    private String subject;
    private String author;
    private int views;
    private int replies;
    private int status;
    private int special;
    private int digest;
    private int displayorder;
    private int attachment;
    public long timestamp;
    public int fid;

    public int getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }

    public String getAuthor() {
        return author;
    }

    public int getViews() {
        return views;
    }

    public int getReplies() {
        return replies;
    }

    public int getStatus() {
        return status;
    }

    public int getSpecial() {
        return special;
    }

    public int getDigest() {
        return digest;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getAttachment() {
        return attachment;
    }

    @Override
    public int describeContents() {
        // 0 because the row holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, with timestamp as the only long, is the order the Parcel constructor reads
        // back; a new field must go at the same place in both.
        dest.writeInt(tid);
        dest.writeString(subject);
        dest.writeString(author);
        dest.writeInt(views);
        dest.writeInt(replies);
        dest.writeInt(status);
        dest.writeInt(special);
        dest.writeInt(digest);
        dest.writeInt(displayorder);
        dest.writeInt(attachment);
        dest.writeLong(timestamp);
        dest.writeInt(fid);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; one out of place would shift every later
     * value.
     */
    protected CommunityThreadListParcelable(Parcel in) {
        tid = in.readInt();
        subject = in.readString();
        author = in.readString();
        views = in.readInt();
        replies = in.readInt();
        status = in.readInt();
        special = in.readInt();
        digest = in.readInt();
        displayorder = in.readInt();
        attachment = in.readInt();
        timestamp = in.readLong();
        fid = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; unparceling calls it to rebuild a row or to
     * allocate an array of rows.
     */
    public static final Creator<CommunityThreadListParcelable> CREATOR = new Creator<CommunityThreadListParcelable>() {
        @Override
        public CommunityThreadListParcelable createFromParcel(Parcel source) {
            return new CommunityThreadListParcelable(source);
        }

        @Override
        public CommunityThreadListParcelable[] newArray(int size) {
            return new CommunityThreadListParcelable[size];
        }
    };
}
