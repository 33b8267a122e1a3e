/*
 * Forwards every call to PrefsUtil under the older names the screens use. The instance from
 * getInstance holds no state, and some members are static so they can be called without it.
 * Several names map onto differently named PrefsUtil entries, and the guide flag is inverted both
 * when read and when written.
 */
package com.evnotra.ivfassist.util;

import android.text.TextUtils;

import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.UserInfo;

import java.util.List;

import hirondelle.date4j.DateTime;

import io.reactivex.Observable;

/**
 * The preferences as the older home, forum, message and chat screens read them. All state is
 * kept by PrefsUtil; this class only forwards to it.
 */
public class SharedPrefsUtil {

    /**
     * Created once, eagerly; having no fields, it only gives instance-style access to the
     * forwarding methods.
     */
    private static final SharedPrefsUtil INSTANCE = new SharedPrefsUtil();

    public static SharedPrefsUtil getInstance() {
        return INSTANCE;
    }

    public static UserInfo getUserInfo() {
        return PrefsUtil.getUserInfo();
    }

    /**
     * Same value as the static getUserInfo, for callers that go through getInstance.
     */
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

    public void setUid(int uid) {
        PrefsUtil.setUid(uid);
    }

    public String getAccessToken() {
        return PrefsUtil.getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        PrefsUtil.setAccessToken(accessToken);
    }

    /** The channel of the last sign-in (see LoginMainActivity). */
    public void setLoginType(int type) {
        // Stored as the login channel, which getLastLoginChannel reads back.
        PrefsUtil.setLoginChannel(type);
    }

    public int getLastLoginChannel() {
        return PrefsUtil.getLoginChannel();
    }

    public String getUserName() {
        // Read from PrefsUtil.getUsername2, not from the stored UserInfo that setUserName writes.
        return PrefsUtil.getUsername2();
    }

    public void setUserName(String username) {
        // Loads the stored UserInfo, changes only the username and saves the whole object back.
        UserInfo info = PrefsUtil.getUserInfo();
        info.setUsername(username);
        PrefsUtil.saveUserInfo(info);
    }

    public void setRenameStatus(int renameStatus) {
        UserInfo info = PrefsUtil.getUserInfo();
        info.setIs_rename(renameStatus);
        PrefsUtil.saveUserInfo(info);
    }

    /** Whether the first-visit guide of another user's page is still to be shown. */
    public boolean isShowGuide() {
        // The stored flag records that the guide was seen, so true here means it was not;
        // setShowGuide(false) stores seen as true.
        return !PrefsUtil.isUserPageGuideShown();
    }

    public void setShowGuide(boolean show) {
        PrefsUtil.setUserPageGuideShown(!show);
    }

    /** The day the notification warning was last dismissed, null if never. */
    public DateTime getLastNotifyDate() {
        String date = PrefsUtil.getLastNotifyDate();
        // An empty or missing stored string gives null rather than a DateTime.
        return TextUtils.isEmpty(date) ? null : new DateTime(date);
    }

    public boolean isFavoriteBoard(String fid) {
        return PrefsUtil.isFavoriteBoard(fid);
    }

    public String getRatingInfoJson() {
        return PrefsUtil.getRatingInfoJson();
    }

    public void setRatingInfoJson(String json) {
        PrefsUtil.setRatingInfoJson(json);
    }

    public void setRatingInfo(String json) {
        PrefsUtil.setRatingInfoJson(json);
    }

    public void clearRatingInfoJson() {
        // Clearing stores an empty string.
        PrefsUtil.setRatingInfoJson("");
    }

    public boolean hasEvaluated() {
        return PrefsUtil.hasEvaluated();
    }

    public void setHasEvaluated() {
        // Only ever sets the flag to true; nothing here resets it.
        PrefsUtil.setHasEvaluated(true);
    }

    public boolean isContactInfoFilled() {
        return PrefsUtil.isContactInfoFilled();
    }

    public void setContactInfoFilled(boolean filled) {
        PrefsUtil.setContactInfoFilled(filled);
    }

    public int getWinnerListReadTime() {
        return PrefsUtil.getWinnerListReadTime();
    }

    public void setWinnerListReadTime(int time) {
        PrefsUtil.setWinnerListReadTime(time);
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
        // Returned as a raw Observable, so its element type is not checked at compile time.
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
