/*
 * Carries a versioned list of common drugs, each CommonMedicate having an id, name, stage and
 * category. Entries plug into the indexablerv list library through their name, travel between
 * Android components as Parcelables, and sort by name.
 */
package com.evnotra.ivfassist.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class CommonMedicateData implements JsonTag {

    private List<CommonMedicate> data;
    private int version;

    public List<CommonMedicate> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    /**
     * getData may return null, while this returns an immutable empty list instead.
     */
    public List<CommonMedicate> optData() {
        return data == null ? Collections.<CommonMedicate>emptyList() : data;
    }

    public void setData(List<CommonMedicate> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class CommonMedicate implements JsonTag, IndexableEntity, Parcelable, Comparable<CommonMedicate> {
        private int id;
        private String name;
        private int stage;
        private int category;

        public int getCategory() {
            return category;
        }

        /**
         * The library reads and writes its index field through name, so setFieldIndexBy also
         * replaces the displayed drug name.
         */
        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldPinyinIndexBy(String pingyin) {

        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStage() {
            return stage;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        @Override
        public void setFieldIndexBy(String indexByField) {
            name = indexByField;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        /**
         * Android uses this CREATOR to rebuild entries from a Parcel through the protected
         * constructor.
         */
        public static final Creator<CommonMedicate> CREATOR = new Creator<CommonMedicate>() {
            @Override
            public CommonMedicate createFromParcel(Parcel source) {return new CommonMedicate(source);}

            @Override
            public CommonMedicate[] newArray(int size) {return new CommonMedicate[size];}

        };

        @Override public int describeContents() {return 0;}

        /**
         * The write order id, name, stage, category must match the read order in the Parcel
         * constructor. Changing one without the other shifts every later value.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(stage);
            dest.writeInt(category);
        }

        protected CommonMedicate(Parcel in) {
            id = in.readInt();
            name = in.readString();
            stage = in.readInt();
            category = in.readInt();
        }

        public CommonMedicate() {}

        /**
         * Orders by String.compareTo on name, which is case-sensitive and compares UTF-16 code
         * units. A null name on either side throws NullPointerException.
         */
        @Override
        public int compareTo(@NonNull CommonMedicate another) {
            return name.compareTo(another.name);
        }
    }
}
