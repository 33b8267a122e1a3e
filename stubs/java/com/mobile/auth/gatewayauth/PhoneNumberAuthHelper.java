// Stand-in for the phone-number auth SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (one-tap sign-in is unavailable: every check and token request fails).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No carrier gateway is reachable, so checkEnvAvailable and getVerifyToken report failure, with a
 * reason, to the listener set at that moment, on the main thread.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_UNAVAILABLE = "600024";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    public static class Reporter {
        private boolean loggerEnable = true;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call replaces the listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public static String getVersion() {
        return "0";
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        fail("one-tap sign-in is not available on this device");
    }

    public void getVerifyToken(int timeoutMillis) {
        fail("one-tap sign-in is not available: no verify token");
    }

    private void fail(String reason) {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        final String ret = failure(reason);
        mainHandler.post(() -> target.onTokenFailed(ret));
    }

    private static String failure(String reason) {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", reason).toString();
        } catch (JSONException e) {
            return reason;
        }
    }
}
