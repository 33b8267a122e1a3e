package com.evnotra.ivfassist.util.rewardedad;

/**
 * Outcome of a rewarded video ad: the reward was earned, the ad was closed, or no ad could be
 * shown.
 */
public interface RewardedADCallBack {
    void onGetRewarded();

    void onADClosed();

    void onADFailed(String message);
}
