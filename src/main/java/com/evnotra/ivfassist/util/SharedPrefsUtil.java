package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.UserInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * The preferences as the older home, forum, message and chat screens read them. All state is
 * kept by PrefsUtil; this class only forwards to it.
 */
public class SharedPrefsUtil {

    private static final SharedPrefsUtil INSTANCE = new SharedPrefsUtil();

    public static SharedPrefsUtil getInstance() {
        return INSTANCE;
    }

    public static UserInfo getUserInfo() {
        return PrefsUtil.getUserInfo();
    }

    public UserInfo getUserInfoEntity() {
        return PrefsUtil.getUserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        PrefsUtil.saveUserInfo(userInfo);
    }

    public int getUid() {
        return PrefsUtil.getUid();
    }

    public int getUserId() {
        return PrefsUtil.getUid();
    }

    /** The remote configuration as JSON. */
    public String getConfig() {
        return PrefsUtil.getConfig2();
    }

    public static void cacheHomeFeeds(List<HomeFeedBean> feeds) {
        PrefsUtil.saveHomeFeedAsync(feeds);
    }

    /** The home feeds cached by cacheHomeFeeds, for when the server has none. */
    public static Observable loadFallbackFeeds() {
        return PrefsUtil.observeHomeFeed();
    }

    public static void saveLimitData(PostImgLimit limit) {
        PrefsUtil.savePostImageLimitAsync(limit);
    }

    public static boolean isGuideEnabled() {
        return PrefsUtil.isGuideEnabled();
    }

    public static boolean isPeriodGuideShown() {
        return PrefsUtil.isPeriodGuideShown();
    }

    public static void setPeriodGuideShown(boolean shown) {
        PrefsUtil.setPeriodGuideShown(shown);
    }

    public static boolean isOutPeriodGuideShown() {
        return PrefsUtil.isOutPeriodGuideShown();
    }

    public static void setOutPeriodGuideShown(boolean shown) {
        PrefsUtil.setOutPeriodGuideShown(shown);
    }

    public String getImAccount() {
        return PrefsUtil.getImAccount();
    }

    public void setImAccount(String account) {
        PrefsUtil.setImAccount(account);
    }

    public String getImPassword() {
        return PrefsUtil.getImPassword();
    }

    public void setImPassword(String password) {
        PrefsUtil.setImPassword(password);
    }

    public void setImAdmin(boolean isAdmin) {
        PrefsUtil.setImAdmin(isAdmin);
    }

    public void setImBlocked(boolean blocked) {
        PrefsUtil.setImBlocked(blocked);
    }

    public void setUserTags(String tags) {
        PrefsUtil.setUserTags(tags);
    }

    public void setThirdPartyBinded(boolean binded) {
        PrefsUtil.setUserThirdBind(binded);
    }
}
