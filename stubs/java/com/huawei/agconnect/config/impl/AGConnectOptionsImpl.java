// Stand-in for Huawei AppGallery Connect's com.huawei.agconnect.config.impl.AGConnectOptionsImpl.
package com.huawei.agconnect.config.impl;

import android.content.Context;

import app.config2.Level2;

import com.huawei.agconnect.AGConnectOptions;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** Holds the options it is built with; it reads no configuration file. */
public class AGConnectOptionsImpl implements AGConnectOptions {
    private final Context context;

    public AGConnectOptionsImpl(Context context, String appId, Level2 level, InputStream inputStream,
                                Map<?, ?> metaData, List<?> extras, Object routePolicy) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
