package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.entity.UserInfo;

/**
 * The user's settings and cycle as the HCG, cost, discover and stage screens read them. All
 * state is kept by PrefsUtil.
 */
public class SettingsHelper {

    private static final SettingsHelper INSTANCE = new SettingsHelper();

    public static SettingsHelper getInstance() {
        return INSTANCE;
    }

    public static UserInfo getUserInfo() {
        return PrefsUtil.getUserInfo();
    }

    public static void setUserInfo(UserInfo info) {
        PrefsUtil.saveUserInfo(info);
    }

    /** The user's current cycle: its stage and whether the user is out of a cycle. */
    public static UserInfo getCycleInfo() {
        return PrefsUtil.getUserInfo();
    }

    /** The cycle the user is looking at. */
    public int getShow_cycle() {
        return PrefsUtil.getUserInfo().getShow_cycle();
    }

    public static boolean isDiscoverBottomAdClosed() {
        return PrefsUtil.isDiscoverBottomAdClosed();
    }

    public static void setDiscoverBottomAdClosed() {
        PrefsUtil.setDiscoverBottomAdClosed();
    }

    /** Skipping the stage choice counts as having made it: it is not asked again. */
    public static void setStageSkipped(boolean skipped) {
        PrefsUtil.setSelectStage(skipped);
    }
}
