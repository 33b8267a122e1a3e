/*
 * Entry point whose static methods hand each call to AGConnectInstanceImpl: initialize logs an
 * info line and passes the context on, while the two lookups return the instance it keeps for
 * given or default options.
 */
package app.config2;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.core.impl.AGConnectInstanceImpl;

public abstract class AGConnectInstance {
    public static AGConnectInstance getInstance(AGConnectOptions options) {
        return AGConnectInstanceImpl.getInstance(options);
    }
    public static AGConnectInstance getDefaultInstance() {
        return AGConnectInstanceImpl.getDefaultInstance();
    }
    public static void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        AGConnectInstanceImpl.initialize(context);
    }

    public abstract Context getContext();
    public abstract AGConnectOptions getOptions();
}
