/*
 * Routes EventBus log calls to android.util.Log under one tag, mapping java.util.logging levels to
 * Android priorities.
 */
package app.logging;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {

    private static final boolean androidLogAvailable;

    static {
        boolean no;
        try {
            Class.forName("android.util.Log");
            no = true;
        } catch (ClassNotFoundException e) {
            no = false;
        }
        androidLogAvailable = no;
    }

    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    public static boolean isAvailable() {
        return androidLogAvailable;
    }

    private int toAndroidPriority(Level level) {
        // Ranges follow the standard Level values: CONFIG (700) maps to DEBUG, FINER (400) to
        // VERBOSE and WARNING (900) to WARN.
        int value = level.intValue();
        if (value < 800) { // below INFO
            if (value < 500) { // below FINE
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (value < 900) { // below WARNING
            return Log.INFO;
        } else if (value < 1000) { // below SEVERE
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg);
        }
    }

    @Override
    public void log(Level level, String msg, Throwable args) {
        if (level != Level.OFF) {
            // The throwable's stack trace follows the message on a new line and is sent as one log
            // entry.
            Log.println(toAndroidPriority(level), tag, msg + "\n" + Log.getStackTraceString(args));
        }
    }

}
