package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evnotra.ivfassist.entity.CommunityPoTheme;
import com.evnotra.ivfassist.ui.bbs.ActivityMutilChoicesActivity;
import com.evnotra.ivfassist.ui.bbs.CommunityEditPostActivity;
import com.evnotra.ivfassist.ui.bbs.CommunityPostDetailActivity;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReportActivity;
import com.evnotra.ivfassist.ui.bbs.CommunitySendPostNewActivity;
import com.evnotra.ivfassist.ui.bbs.EditTextActivity;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;
import com.evnotra.ivfassist.ui.bbs.PlaceActivity;
import com.evnotra.ivfassist.ui.bbs.SortRadioActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.other.CommonActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigation of the forum screens: post details, post editing and reporting, the sign-up form's
 * inputs, links and pictures. The input screens answer in onActivityResult under "extra_data".
 */
public abstract class PostNavigator {

    /** Request codes of the sign-up form's inputs (CommunityJoinActivity). */
    public static final int REQUEST_TEXT = 1000;
    public static final int REQUEST_CITY = 1001;
    public static final int REQUEST_CHOICE = 1002;
    /** CommunityPostDetailActivity reloads from page 1 on this result. */
    public static final int REQUEST_EDIT_POST = 126;

    public static void openPost(Context context, int tid) {
        PostDetailFragment.start(context, tid);
    }

    public static void toPostDetail(Context context, int tid) {
        openPost(context, tid);
    }

    /** The forum's own detail screen; fromSendPost when the post was just sent. */
    public static void openPostDetail(Context context, int tid, boolean fromSendPost) {
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("fromSendPost", fromSendPost);
        start(context, intent);
    }

    public static void navigateToPost(Context context, int tid, boolean fromSendPost) {
        openPostDetail(context, tid, fromSendPost);
    }

    /** The detail screen at the floor of reply pid. */
    public static void openFloor(Context context, int tid, int pid) {
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("pid", pid);
        start(context, intent);
    }

    public static void openReport(Context context, int tid, int fid, int pid) {
        CommunityPostReportActivity.start(context, tid, fid, pid);
    }

    /**
     * Edits a floor of a post; a reward (special) post is edited as type 3. The detail screen
     * reloads when the edit is saved.
     */
    public static void editPost(Activity activity, int tid, int pid, List messages, String subject,
            boolean isSpecial, int price) {
        CommunityEditPostActivity.start(activity, tid, pid, 0, subject, new ArrayList<>(messages),
                isSpecial ? 3 : 1, false, REQUEST_EDIT_POST);
    }

    /** Opens the post editor on a board; imagePath, when not empty, is the first picture. */
    public static void toSendPost(Context context, CommunityPoTheme theme, String imagePath, boolean extraFlag) {
        Intent intent = new Intent(context, CommunitySendPostNewActivity.class);
        intent.putExtra("extra_data_2", theme);
        intent.putExtra("extra_data_3", imagePath);
        intent.putExtra("extra_flag", extraFlag);
        start(context, intent);
    }

    public static void openUrl(Context context, String url) {
        CommonActivity.openLink(context, url);
    }

    /** Shows the pictures from current on. deletable is not used by the viewer. */
    public static void openImageViewer(Activity activity, List<String> urls, String current, boolean deletable) {
        ImageBrowerActivity.launch(activity, urls, current);
    }

    public static void openTextInput(Activity activity, String value, String title) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("extra_data", value);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, REQUEST_TEXT);
    }

    public static void openCityPicker(Activity activity, String value) {
        Intent intent = new Intent(activity, PlaceActivity.class);
        intent.putExtra("extra_data", value);
        activity.startActivityForResult(intent, REQUEST_CITY);
    }

    public static void openSingleChoice(Activity activity, List<?> choices, String title) {
        Intent intent = new Intent(activity, SortRadioActivity.class);
        intent.putExtra("extra_data", (Serializable) new ArrayList<>(choices));
        intent.putExtra("extra_data_3", title);
        activity.startActivityForResult(intent, REQUEST_CHOICE);
    }

    /** selectedIds are the ids already chosen, as the form stores them. */
    public static void openMultiChoice(Activity activity, List<?> choices, String selectedIds, String title) {
        Intent intent = new Intent(activity, ActivityMutilChoicesActivity.class);
        intent.putExtra("extra_data", (Serializable) new ArrayList<>(choices));
        intent.putExtra("extra_data_2", selectedIds);
        intent.putExtra("extra_data_3", title);
        activity.startActivityForResult(intent, REQUEST_CHOICE);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
