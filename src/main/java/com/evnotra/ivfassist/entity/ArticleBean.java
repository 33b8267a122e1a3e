/*
 * Carries an article's id, title, subtitle, cover image, words list and jump link as public
 * fields. The title, subtitle and words getters swap null for an empty string or an empty list,
 * while getCover may return null.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * 资讯Bean
 */
public class ArticleBean implements JsonTag {
    public int id;
    public String title;

    public List<String> words;

    public String cover_img;
    public String sub_title;
    public String jump_link;

    @Nullable
    public String getCover() {
        return cover_img;
    }

    @NonNull
    public String getSubTitle() {
        return sub_title == null ? "" : sub_title;
    }

    @NonNull
    public String getTitle() {
        return title == null ? "" : title;
    }

    @NonNull
    public List<String> getWords() {
        return words == null ? Collections.emptyList() : words;
    }
}
