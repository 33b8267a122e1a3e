/*
 * Collects settings for AGConnectOptionsImpl, but only the input stream can be set: appId stays
 * null, level ZERO, and the metadata map and extras list empty. build passes all of them, plus a
 * final null, to a new AGConnectOptionsImpl on each call.
 */
package app.config2;

import android.content.Context;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.config.impl.AGConnectOptionsImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AGConnectOptionsBuilder {
    private String appId;
    private InputStream inputStream;
    private Level2 level = Level2.ZERO;
    private final Map metaData = new HashMap();
    private final List extras = new ArrayList();

    public AGConnectOptions build(Context context) {
        return new AGConnectOptionsImpl(context, appId, level, inputStream, metaData, extras, null);
    }

    public AGConnectOptionsBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
