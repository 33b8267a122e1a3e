package com.evnotra.lib.utilandview.utils;

import app.util.ToastUtils;

/**
 * Toasts shown through {@link ToastUtils}, so they may be called from any thread.
 */
public abstract class ToastUtil {

    public static void show(String text) {
        ToastUtils.postShort(text);
    }

    public static void showToast(String text) {
        ToastUtils.postShort(text);
    }

    public static void showLongToast(String text) {
        ToastUtils.postLong(text);
    }

    public static void showSuccess(String text) {
        ToastUtils.postShort(text);
    }

    public static void showWarning(String text) {
        ToastUtils.postShort(text);
    }
}
