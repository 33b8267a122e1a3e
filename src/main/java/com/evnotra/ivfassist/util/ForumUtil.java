package com.evnotra.ivfassist.util;

import android.content.Context;

import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;

/**
 * Opens a forum thread (post) by its tid in the post detail screen.
 */
public abstract class ForumUtil {

    public static void openPost(Context context, int tid) {
        PostDetailFragment.start(context, tid);
    }

    public static void openThread(Context context, int tid) {
        openPost(context, tid);
    }

    public static void openPostDetail(Context context, int tid) {
        openPost(context, tid);
    }

    public static void launchPost(Context context, int tid) {
        openPost(context, tid);
    }

    /** After sending a post: shows the new post. */
    public static void jumpToPost(Context context, int tid) {
        openPost(context, tid);
    }
}
