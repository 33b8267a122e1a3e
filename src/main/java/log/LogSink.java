package log;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * A destination for LogUtil's messages: it writes to android.util.Log, for the priorities and tags
 * that isLoggable accepts.
 */
public abstract class LogSink extends AndroidLogAdapter {

    @Override
    public abstract boolean isLoggable(int priority, String tag);
}
