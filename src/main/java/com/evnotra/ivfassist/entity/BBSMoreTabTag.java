/*
 * Describes one named group of forum tags with its list of ListBean tags, and lets both travel
 * between Android components through Parcelable. A category equal to 2 marks a group or a tag as
 * symptoms, and each level checks this with its own isSymptoms. Parceling writes and reads fields
 * in a fixed order, so each writeToParcel and its Parcel constructor must change together. Tags
 * compare by id alone, so two ListBean objects with the same id but different names are equal.
 */
package com.evnotra.ivfassist.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 园子tab：${@link #name name} -- ${@link #list list} */
public class BBSMoreTabTag implements JsonTag, Parcelable {
    
    /**
     * Shared by the outer class and ListBean, so both isSymptoms checks use the same number.
     */
    private static final int CATEGORY_SYMPTOMS = 2;
    
    // 分类，2 为症状
    public int category;

    private String name;
    private List<ListBean> list;

    @NonNull
    public List<ListBean> getList() {
        // A null list yields an immutable empty list, so callers cannot add to it. A non-null list
        // is returned itself, so changes made through it show in this object.
        return list == null ? Collections.emptyList() : list;
    }

    public String getName() {
        return name;
    }

    public boolean isSymptoms() {
        return category == CATEGORY_SYMPTOMS;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 表示每个tab -- ${@link ListBean} */
    public static class ListBean implements JsonTag, Parcelable {
        /** tag id */
        private int id;
        /** tag 名字 */
        private String tag_name;
        /** 分类，2 为症状 */
        private int category;

        public int getCategory() {
            return category;
        }

        public int getId() {
            return id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public boolean isSymptoms() {
            return category == CATEGORY_SYMPTOMS;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        /**
         * Equality ignores tag_name and category: ids 5 and 5 with different names compare equal.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListBean listBean = (ListBean) o;

            return id == listBean.id;
        }

        @Override public int hashCode() {
            // Returns the id so that hashCode stays consistent with the id-only equals.
            return id;
        }

        // --------------------
        // Parcelable
        // --------------------
        @Override public int describeContents() {
            return 0;
        }

        /**
         * Writes id, tag_name, category, the same order the Parcel constructor reads them back.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.tag_name);
            dest.writeInt(this.category);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.tag_name = in.readString();
            this.category = in.readInt();
        }

        /**
         * Android uses this CREATOR to rebuild ListBean objects and arrays from a Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    // --------------------
    // Parcelable
    // --------------------
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes name, then list, then category, and the constructor reads them back in that order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeList stores each element with its class name, which is why readList needs
        // ListBean's class loader to rebuild the elements.
        dest.writeList(this.list);
        dest.writeInt(this.category);
    }

    public BBSMoreTabTag() {
    }

    protected BBSMoreTabTag(Parcel in) {
        this.name = in.readString();
        // The list is always recreated here, so after unparceling list is non-null even if it was
        // null when written.
        this.list = new ArrayList<>();
        in.readList(this.list, ListBean.class.getClassLoader());
        this.category = in.readInt();
    }

    public static final Creator<BBSMoreTabTag> CREATOR = new Creator<BBSMoreTabTag>() {
        @Override public BBSMoreTabTag createFromParcel(Parcel source) {
            return new BBSMoreTabTag(source);
        }

        @Override public BBSMoreTabTag[] newArray(int size) {
            return new BBSMoreTabTag[size];
        }
    };
}
