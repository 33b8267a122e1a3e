package log;

/**
 * Levelled messages through LogUtil's sinks.
 */
public abstract class Logger {

    public static void log(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void info(String message) {
        com.orhanobut.logger.Logger.i(message);
    }

    public static void error(String message) {
        com.orhanobut.logger.Logger.e(message);
    }
}
