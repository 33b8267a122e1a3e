/*
 * Holds a video path and duration. A fixed marker path turns an instance into a sentinel that
 * isTakeVideoEntity recognises.
 */
package com.evnotra.ivfassist.entity;

/**
 * 视频实体类
 */

public class VideoEntity implements JsonTag {
    public String path;
    public long duration;

    public static VideoEntity getTakeVideoEntity() {
        VideoEntity video = new VideoEntity();
        video.path = "TakeVideoEntity";
        return video;
    }

    public boolean isTakeVideoEntity() {
        // Calls equals on the literal, so a null path returns false instead of throwing.
        return "TakeVideoEntity".equals(path);
    }
}
