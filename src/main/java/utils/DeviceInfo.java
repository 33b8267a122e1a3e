package utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about the app on this device.
 */
public abstract class DeviceInfo {

    /** Whether the app has a task with activities (it was opened and not closed). */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            if (task.getTaskInfo().numActivities > 0) return true;
        }
        return false;
    }
}
