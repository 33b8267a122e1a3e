package log;

import com.orhanobut.logger.Logger;

/**
 * Static logger. Messages go to the sinks added with addSink; with no sink added nothing is
 * written.
 */
public abstract class LogUtil {

    public static void addSink(LogSink sink) {
        Logger.addLogAdapter(sink);
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void debug(Object message) {
        Logger.d(message);
    }

    public static void log(Object message) {
        Logger.d(message);
    }

    public static void print(String message) {
        Logger.i(message);
    }

    public static void e(Throwable throwable, String message) {
        Logger.e(throwable, message);
    }
}
