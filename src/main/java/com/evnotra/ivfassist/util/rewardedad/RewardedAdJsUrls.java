package com.evnotra.ivfassist.util.rewardedad;

import com.evnotra.ivfassist.util.JsCallbackBuilder;

/**
 * The page callbacks (bzAppCallback) that answer a page's "goToRewardedAd" request.
 */
public abstract class RewardedAdJsUrls {

    private static final String TYPE = "goToRewardedAd";

    public static String rewardedUrl() {
        return JsCallbackBuilder.create(TYPE).build();
    }

    public static String failedUrl(String message) {
        return JsCallbackBuilder.create(TYPE).putError(1, message).build();
    }
}
