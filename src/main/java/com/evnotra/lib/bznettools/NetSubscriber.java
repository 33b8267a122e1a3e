package com.evnotra.lib.bznettools;

import android.content.Context;

/**
 * The observer of the older request screens: a BaseObserver under the name they use.
 */
public class NetSubscriber<T> extends BaseObserver<T> {

    public NetSubscriber(Context context) {
        super(context);
    }

    public NetSubscriber() {
    }
}
