package com.evnotra.ivfassist.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its activity when it receives a broadcast. Screens register it for
 * "com.evnotra.crazy.CloseActivity", so one broadcast closes all of them at once.
 */
public class CloseActivityBrodcast extends BroadcastReceiver {

    private final Activity activity;

    public CloseActivityBrodcast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
