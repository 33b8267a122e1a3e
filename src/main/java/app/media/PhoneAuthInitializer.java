/*
 * Sets up the phone number auth helper once per process: it is fetched with the token listener
 * from AuthKeyProvider, its reporter logging is turned off and its SDK info is set.
 */
package app.media;

import android.app.Application;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.auth.AuthKeyProvider;

public abstract class PhoneAuthInitializer {

    private static boolean initialized;

    public static void init(Application app) {

        if (initialized) {
            return;
        }

        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(app, AuthKeyProvider.getTokenListener());

        helper.getReporter().setLoggerEnable(false);
        helper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");

        // Set last, so a setup call that throws leaves the flag false and a later init tries
        // again.
        initialized = true;

    }

}
