/*
 * Holds one ranking entry and implements Parcelable so it can be written to, and rebuilt from, an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order
 * (rank_id, rank_str, rank_name, pos). Changing the order in one without the other makes the
 * fields read back wrongly.
 */
package com.evnotra.ivfassist.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RankingBean implements JsonTag, Parcelable {

    public int rank_id;
    public String rank_str;
    public String rank_name;
    public int pos;

    public RankingBean() {
    }

    protected RankingBean(Parcel in) {
        rank_id = in.readInt();
        rank_str = in.readString();
        rank_name = in.readString();
        pos = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the class;
     * renaming it or making it non-public breaks reading from a Parcel.
     */
    public static final Creator<RankingBean> CREATOR = new Creator<RankingBean>() {
        @Override
        public RankingBean createFromParcel(Parcel in) {
            return new RankingBean(in);
        }

        @Override
        public RankingBean[] newArray(int size) {
            return new RankingBean[size];
        }
    };

    @Override public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank_id);
        dest.writeString(rank_str);
        dest.writeString(rank_name);
        dest.writeInt(pos);
    }
}
