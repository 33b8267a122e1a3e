/*
 * Holds a video's cover, title and three ways to reach it: a video_id, a play_auth credential and
 * a direct play_url. hasVideoSeted counts the video as present when either video_id or play_url is
 * non-empty. hasPlayUrl reports the play_url case on its own.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

public class PostVideoInfo implements JsonTag {
    private String cover_url;
    private String play_auth; //视频播放凭证
    private String play_url;
    private String video_id;
    private String title;

    public String getCover_url() {
        return cover_url;
    }

    public String getPlay_auth() {
        return play_auth;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }

    public boolean hasPlayUrl() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty play_url counts as
        // absent.
        return !TextUtils.isEmpty(play_url);
    }

    public boolean hasVideoSeted() {
        // True when either check passes; for example, an empty video_id with a non-empty play_url
        // still gives true through hasPlayUrl.
        return !TextUtils.isEmpty(video_id) || hasPlayUrl();
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setPlay_auth(String play_auth) {
        this.play_auth = play_auth;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

}
