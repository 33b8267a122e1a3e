// Stand-in for the ad network's splash-ad helper (its SDK, com.qq.e, is not served), kept in src/main where the app calls it: no ad is ever shown.
package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evnotra.ivfassist.entity.Config;
import com.qq.e.comm.util.AdError;

/**
 * The splash ads of the ad network. The network's SDK is not part of this build, so no ad is
 * ever shown: showSplashAd answers at once that there is none.
 */
public abstract class GDTADHelper {

    /** type of the ads this helper shows. */
    public static final int TYPE_SPLASH = 1;

    public interface CrazySplashAdListener {
        void onADDismissed(int type);

        void onADPresent(int type);

        void onADClicked(int type);

        void onADTick(int type, long millisUntilFinished);

        void onADFailedOrNoAD(int type, String requestType, AdError error);
    }

    /** Set up once the user has agreed to the privacy policy; there is nothing to set up. */
    public static void initSdk(Context context) {
    }

    /** Shows a splash ad in container; with no ad network, reports that there is no ad. */
    public static void showSplashAd(Activity activity, ViewGroup container, Config config, CrazySplashAdListener listener) {
        listener.onADFailedOrNoAD(TYPE_SPLASH, "splash", new AdError(5004, "没有广告"));
    }
}
