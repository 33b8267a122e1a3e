package com.evnotra.ivfassist.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.AdStatistics;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe helpers of the forum screens: lists, text, numbers and showing dialog fragments.
 */
public abstract class CollectionUtil {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T safeGet(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return safeGet(list, index);
    }

    /** The text, or "" for null. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** The number in text, or defaultValue when text is not an int. */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Shows the dialog fragment, allowing state loss. */
    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        DialogHelper.addFragment(activity.getSupportFragmentManager(), dialog, tag);
    }

    public static void showFragment(FragmentActivity activity, DialogFragment fragment, String tag) {
        showDialog(activity, fragment, tag);
    }

    /** Keeps an ad display record for the next statistics upload. */
    public static void reportAdStatistics(AdStatistics stat) {
        Tools.saveAdStatistics(stat);
    }
}
