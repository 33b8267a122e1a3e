package com.evnotra.ivfassist.http;

import android.app.Activity;

import com.evnotra.lib.bznettools.ProgressTransformer;

/**
 * Shows a loading dialog over the activity while a request runs; use it with compose(). With
 * showProgress false the stream passes unchanged.
 */
public class LoadingTransformer<T> extends ProgressTransformer<T> {

    public LoadingTransformer(Activity activity) {
        super(activity);
    }

    public LoadingTransformer(Activity activity, String message) {
        super(activity, message);
    }

    public LoadingTransformer(Activity activity, String message, boolean showProgress) {
        super(activity, message, showProgress);
    }
}
