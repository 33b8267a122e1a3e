package com.evnotra.ivfassist.util.rewardedad;

import android.app.Activity;

/**
 * Shows rewarded video ads of the ad network. The network's SDK is not part of this build, so no
 * ad is ever shown: the callback hears at once that there is none.
 */
public class RewardedAdHelper {

    private static final RewardedAdHelper INSTANCE = new RewardedAdHelper();

    public static RewardedAdHelper getInstance() {
        return INSTANCE;
    }

    public void showRewardedAD(Activity activity, RewardedADCallBack callBack) {
        callBack.onADFailed("没有广告");
    }
}
