/*
 * Keeps one shared stack of live activities so code can find the top or previous screen, finish
 * screens by class simple name, or finish them all. Callers add entries with pushActivity and take
 * them out with removeActivity, and entries stay referenced until then. toLoginCheckPhone uses
 * intent flags, not this stack, to replace the current task.
 */
package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;

import java.util.Stack;

/**
 * 管理 Activity 的栈。
 * Activity stack for unified management of activities(堆栈管理)
 */
public class ActivityStack {

    /**
     * Index order follows push order, so the last element is the most recently pushed activity.
     */
    private final Stack<Activity> activities = new Stack<>();

    private static ActivityStack instance;

    /**
     * 获取实例
     *
     * @return ActivityStack
     */
    public static ActivityStack getInstance() {
        // Created on the first call; every later caller shares the same instance and stack.
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    private ActivityStack() {
    }

    /**
     * add Activity：将当前 activity 压入栈中。
     *
     * @param activity activity。
     */
    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * remove Activity：将当前 activity 移出栈。
     *
     * @param activity activity。
     */
    public void removeActivity(Activity activity) {
        // Removes only the first entry equal to the argument, so an activity pushed twice keeps
        // one entry.
        activities.remove(activity);
    }

    /**
     * get top Activity：获取栈顶 Activity。
     *
     * @return Activity。
     */
    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so emptiness is checked
        // first.
        if (activities.isEmpty()) {
            return null;
        }
        return activities.lastElement();
    }

    /**
     * get previous(前一个) Activity：获取栈顶前一个 Activity。
     *
     * @return Activity。
     */
    public Activity getPreviousActivity() {
        // Needs at least two entries; with one or none there is nothing below the top, so null is
        // returned.
        if (activities.size() > 1) {
            return activities.get(activities.size() - 2);
        }
        return null;
    }

    /**
     * finish Activity：关闭指定 Activity。
     */
    public void finishActivityByName(String name) {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals(name)) {
                activities.remove(activity);
                activity.finish();
                // Steps the index back because removal shifts later entries down one place;
                // without it the entry after a match would be skipped.
                i--;
            }
        }
    }

    /**
     * finish all activities：关闭所有 activity。
     */
    public void finishAll() {
        // Pops from the top, so the newest activity finishes first and the stack ends empty.
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (activity != null) {
                activity.finish();
            }

        }
    }

    /**
     * check Activity：检查 Activity 是否在栈中。
     */
    public boolean containsActivityByName(String actName) {
        // Matching is by simple class name, so same-named classes in different packages both
        // match.
        for (Activity act : activities) {
            if (act.getClass().getSimpleName().equals(actName)) {
                return true;
            }
        }
        return false;
    }

    /** 清空任务栈并跳转到手机验证界面。 */
    public void toLoginCheckPhone(Context context) {
        Intent intent2MobileCheck = new Intent(context, LoginCheckPhoneActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the two make the login screen
        // replace the whole existing task.
        intent2MobileCheck.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent2MobileCheck.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2MobileCheck);
    }
}
