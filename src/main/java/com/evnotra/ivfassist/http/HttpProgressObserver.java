package com.evnotra.ivfassist.http;

import android.app.Activity;

/**
 * Shows the loading dialog while a request runs, for compose() on a typed stream.
 */
public class HttpProgressObserver<T> extends LoadingTransformer<T> {

    public HttpProgressObserver(Activity activity) {
        super(activity);
    }
}
