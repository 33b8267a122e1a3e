package com.evnotra.ivfassist.util;

import android.content.Context;

import com.evnotra.ivfassist.entity.LocalPushConfig;

/**
 * What follows a change of the user's cycle stage: the local reminders depend on the stage, so
 * they are scheduled again.
 */
public abstract class StageChangeHelper {

    /**
     * @param config the reminders to schedule, or null for the saved ones
     */
    public static void onStageChanged(Context context, LocalPushConfig config) {
        LocalPushScheduler.subscribeAndSchedule(context, config);
    }
}
