/*
 * Models a guide as chapters, each holding a list of items, and lets a plain item double as a
 * chapter heading. The list getters return an empty list in place of null so callers can iterate
 * without checks. getChapterTitle makes a heading item tagged with a reserved id, which
 * isChapterTitle later recognises.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/***
 *  我的专属攻略 - 章节类
 */
public class StrategyBean implements JsonTag {
    /**
     * Reserved id marking a heading item. A real item with id -10 would also be reported as a
     * heading by isChapterTitle.
     */
    private final static int ID_CHAPTER_TITLE = -10;

    private List<StrategyChapter> list;

    @NonNull
    public List<StrategyChapter> getList() {
        // Returns the stored list itself, not a copy, when one is present. The empty fallback is
        // immutable, so adding to it throws.
        return list == null ? Collections.emptyList() : list;
    }

    public static class StrategyChapter implements JsonTag {
        public int id;
        public int category;
        public String title; //章节标题
        public int bind_id;
        private List<StrategyChapterItem> list;

        @NonNull
        public List<StrategyChapterItem> getItems() {
            return list == null ? Collections.emptyList() : list;
        }
    }

    public static class StrategyChapterItem implements JsonTag {

        public int id;
        public String title; //条目标题
        public String sub_title; //条目的子标题
        public String icon; //条目的图标，可能为null


        public StrategyChapterItem() {
        }

        public StrategyChapterItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public boolean isChapterTitle() {
            return this.id == ID_CHAPTER_TITLE;
        }
    }

    /**
     * 创建章节标题
     */
    public static StrategyChapterItem getChapterTitle(String title) {
        return new StrategyChapterItem(ID_CHAPTER_TITLE, title);
    }
}
