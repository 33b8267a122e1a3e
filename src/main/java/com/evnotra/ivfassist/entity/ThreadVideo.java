/*
 * Describes a video attached to a post, with its cover image, video URL and cover size. It can be
 * written to an Android Parcel and rebuilt from one.
 */
package com.evnotra.ivfassist.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreadVideo implements JsonTag, android.os.Parcelable {

    public String cover;
    public String url;
    public int cover_width;
    public int cover_height;

    public ThreadVideo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is cover, url, width, height. The Parcel constructor must read in exactly
        // this order, or values land in the wrong fields.
        dest.writeString(this.cover);
        dest.writeString(this.url);
        dest.writeInt(this.cover_width);
        dest.writeInt(this.cover_height);
    }

    /**
     * Mirrors writeToParcel field for field; adding a field means changing both methods in the
     * same order.
     */
    protected ThreadVideo(Parcel in) {
        this.cover = in.readString();
        this.url = in.readString();
        this.cover_width = in.readInt();
        this.cover_height = in.readInt();
    }

    /**
     * Parcelable requires this creator; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<ThreadVideo> CREATOR = new Parcelable.Creator<ThreadVideo>() {
        @Override
        public ThreadVideo createFromParcel(Parcel source) {
            return new ThreadVideo(source);
        }

        @Override
        public ThreadVideo[] newArray(int size) {
            return new ThreadVideo[size];
        }
    };
}
