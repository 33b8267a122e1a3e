// Stand-in for Huawei AppGallery Connect's com.huawei.agconnect.core.impl.AGConnectInstanceImpl.
package com.huawei.agconnect.core.impl;

import android.content.Context;

import app.config2.AGConnectInstance;
import app.config2.AGConnectOptionsBuilder;

import com.huawei.agconnect.AGConnectOptions;

import java.util.HashMap;
import java.util.Map;

/** One instance per options object; the default one is made by initialize. */
public class AGConnectInstanceImpl extends AGConnectInstance {
    private static final Map<AGConnectOptions, AGConnectInstance> INSTANCES = new HashMap<>();
    private static AGConnectInstance defaultInstance;

    private final AGConnectOptions options;

    private AGConnectInstanceImpl(AGConnectOptions options) {
        this.options = options;
    }

    public static synchronized AGConnectInstance getInstance(AGConnectOptions options) {
        AGConnectInstance instance = INSTANCES.get(options);
        if (instance == null) {
            instance = new AGConnectInstanceImpl(options);
            INSTANCES.put(options, instance);
        }
        return instance;
    }

    public static synchronized AGConnectInstance getDefaultInstance() {
        return defaultInstance;
    }

    public static synchronized void initialize(Context context) {
        if (defaultInstance == null) {
            defaultInstance = getInstance(new AGConnectOptionsBuilder().build(context.getApplicationContext()));
        }
    }

    @Override
    public Context getContext() {
        return options.getContext();
    }

    @Override
    public AGConnectOptions getOptions() {
        return options;
    }
}
