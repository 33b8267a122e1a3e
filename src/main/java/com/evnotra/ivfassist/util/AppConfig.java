package com.evnotra.ivfassist.util;

/**
 * The forum's and login form's preferences: read posts, the post guide, the picture-posting
 * permission and saved accounts. All state is kept by PrefsUtil.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public int getUid() {
        return PrefsUtil.getUid();
    }

    public boolean isPostRead(String tid) {
        return PrefsUtil.hasReadPost(tid);
    }

    public void markPostRead(String tid) {
        PrefsUtil.markPostRead(tid);
    }

    public boolean isShowPostGuide() {
        return PrefsUtil.isShowPostGuide();
    }

    public void setShowPostGuide(boolean show) {
        PrefsUtil.setShowPostGuide(show);
    }

    /** Whether the server lets this user post pictures. */
    public boolean isPostImgEnabled() {
        return PrefsUtil.isPostImgEnabled();
    }

    public void setPostImg(boolean enabled) {
        PrefsUtil.setPostImgEnabled(enabled);
    }

    public void setPostImageEnabled(boolean enabled) {
        PrefsUtil.setPostImgEnabled(enabled);
    }

    public boolean isFirstGetLimit() {
        return PrefsUtil.isFirstGetLimit();
    }

    public void setFirstGetLimit(boolean first) {
        PrefsUtil.setFirstGetLimit(first);
    }

    /** Saved login accounts joined by ",". */
    public String getLoginAccounts() {
        return PrefsUtil.getLoginAccounts();
    }

    public void saveLoginAccount(String account, boolean remove) {
        PrefsUtil.saveLoginAccount(account, remove);
    }
}
