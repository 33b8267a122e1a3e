/*
 * Holds a versioned set of push entries grouped by stage, read from JSON where each stage number
 * is a key. getPushEntites returns one stage's list and getAllPushEntites merges all five into a
 * new list; both treat a missing data object or stage list as empty. The numbers 0 to 4 link the
 * SerializedName keys in PushData with the switch in getPushEntites, so the two must change
 * together.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalPushConfig implements JsonTag {
    /**
     * 版本号
     */
    private long version;
    /**
     * 所有推送数据
     */
    private PushData data;

    /**
     * Merges into a fresh mutable list in the order checkStage (1), baotaiStage (4), cupaiStage
     * (2), noEnterStage (0), petaiStage (3), which is not stage order; missing data gives an empty
     * list.
     */
    public List<PushEntity> getAllPushEntites() {
        ArrayList<PushEntity> result = new ArrayList<>();
        addAll(result, data != null ? data.checkStage : null);
        addAll(result, data != null ? data.baotaiStage : null);
        addAll(result, data != null ? data.cupaiStage : null);
        addAll(result, data != null ? data.noEnterStage : null);
        addAll(result, data != null ? data.petaiStage : null);
        return result;
    }

    /**
     * Lets each stage be added without its own null check by substituting an immutable empty list.
     */
    private <T> void addAll(@NonNull List<T> result, @Nullable List<T> list) {
        List<T> nonNull = list == null ? Collections.emptyList() : list;
        result.addAll(nonNull);
    }

    /**
     * Maps stage to the PushData field with the same JSON key, e.g. 2 gives cupaiStage from key
     * "2". An unknown stage, missing data or missing list gives an immutable empty list; otherwise
     * the deserialized list itself is returned, so changes to it alter this config.
     */
    @NonNull
    public List<PushEntity> getPushEntites(int stage) {
        List<PushEntity> result;
        switch (stage) {
            case 0:
                result = (data != null ? data.noEnterStage : null); // 未进组
                break;
            case 1:
                result = (data != null ? data.checkStage : null); // 检查
                break;
            case 2:
                result = (data != null ? data.cupaiStage : null); // 促排
                break;
            case 3:
                result = (data != null ? data.petaiStage : null); // 配胎
                break;
            case 4:
                result = (data != null ? data.baotaiStage : null); // 保台
                break;
            default:
                result = null;
                break;
        }
        return result == null ? Collections.emptyList() : result;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Gson fills each field from the key named in its SerializedName, so the JSON object must use
     * the string keys "0" to "4"; any other key is ignored and a missing one leaves its field
     * null.
     */
    public static class PushData {
        /**
         * 未进组
         */
        @SerializedName("0")
        public List<PushEntity> noEnterStage;
        /**
         * 检查
         */
        @SerializedName("1")
        public List<PushEntity> checkStage;
        /**
         * 促排
         */
        @SerializedName("2")
        public List<PushEntity> cupaiStage;
        /**
         * 配胎
         */
        @SerializedName("3")
        public List<PushEntity> petaiStage;
        /**
         * 保台
         */
        @SerializedName("4")
        public List<PushEntity> baotaiStage;
    }

    /**
     * Plain holder with a getter and setter for each field; stage is kept as read and is not
     * checked against the list the entry sits in.
     */
    public static class PushEntity implements JsonTag {
        /**
         * id	Int	消息id
         * link	String	跳转链接
         * img	String	推送图片
         * title	String	标题
         * content	String	内容
         * stage	Int	属于哪个阶段
         */

        private int id;
        private String link;
        private String img;
        private String title;
        private String content;
        private int stage;
        private int push_day;
        private int push_time;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public int getPush_day() {
            return push_day;
        }

        public int getPush_time() {
            return push_time;
        }

        public int getStage() {
            return stage;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPush_day(int push_day) {
            this.push_day = push_day;
        }

        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
