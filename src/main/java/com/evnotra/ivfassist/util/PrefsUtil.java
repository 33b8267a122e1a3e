/*
 * Stores the app's settings, flags and cached server data in two SharedPreferences files, reached
 * through static methods backed by one lazily created instance. "config.ini" holds account-bound
 * values such as the access token, uid and user info, and clearConfig wipes it whole.
 * "machine.ini" holds device-level flags and caches, and only clearMachineConfig wipes it. Lists
 * are kept either as joined strings, which getStringList splits back, or as string sets, and
 * objects are kept as JSON through Gson or BeanConverter. Methods named ...Async write on the
 * RxJava io scheduler, each observe... method wraps a load method that pushes the decoded value
 * into an emitter, and all writes go through the put helpers, which call apply().
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.leancloud.LCInstallation;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.ivfassist.entity.BBSTabBean;
import com.evnotra.ivfassist.entity.BBSMoreTabTag;
import com.evnotra.ivfassist.entity.BlockedUserInfo;
import com.evnotra.ivfassist.entity.CacheHospitalInfo;
import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.CountryBean;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.entity.ImageUploadParams;
import com.evnotra.ivfassist.entity.IvfTipBean;
import com.evnotra.ivfassist.entity.LeanCloudInfo;
import com.evnotra.ivfassist.entity.LocalPushConfig;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.module.newhome.domain.HomeIndexUpdateEvent;
import com.evnotra.lib.bznettools.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableEmitter;
import io.reactivex.SingleEmitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.util.BeanConverter;
import app.util.ChannelUtil;
import app.util.DateUtil;
import app.util.StringUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrefsUtil {

    /**
     * Account-bound file that clearConfig empties, so anything that must outlive a reset of it is
     * kept in machinePrefs instead.
     */
    private final SharedPreferences configPrefs;
    /**
     * Device-level file that only clearMachineConfig empties.
     */
    private final SharedPreferences machinePrefs;
    /**
     * Built on the first getInstance call and reused after that.
     */
    private static PrefsUtil instance;

    /**
     * Both files are opened with MODE_MULTI_PROCESS, so other processes of the app open the same
     * named files.
     */
    private PrefsUtil(Context context) {
        configPrefs = context.getSharedPreferences("config.ini", Context.MODE_MULTI_PROCESS);
        machinePrefs = context.getSharedPreferences("machine.ini", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Creates the instance from the application object on first use; every static accessor below
     * reaches the two files through here.
     */
    private static PrefsUtil getInstance() {
        if (instance == null) {
            instance = new PrefsUtil(IvfApplication.getInstance());
        }
        return instance;
    }

    private static SharedPreferences getConfigPrefs() {
        return getInstance().configPrefs;
    }

    private static SharedPreferences getMachinePrefs() {
        return getInstance().machinePrefs;
    }

    public static boolean isNoEnterMallTab() {
        // Defaults to true, so a device that never wrote the flag counts as not having entered the
        // mall tab.
        return getConfigPrefs().getBoolean("NoEnterMallTab", true);
    }

    public static void setNoEnterMallTab(boolean noEnterMallTab) {
        putBoolean(getConfigPrefs(), "NoEnterMallTab", noEnterMallTab);
    }

    /**
     * Reads the pair written by setLocationInfo, latitude in [0] and longitude in [1]:
     * "31.2#121.4" splits into {"31.2", "121.4"}. A stored value without "#", including the empty
     * default, gives two empty strings.
     */
    public static String[] getLocationInfo() {
        String locationInfo = getConfigPrefs().getString("LocationInfo", "");
        if (locationInfo.contains("#")) {
            return locationInfo.split("#");
        }
        return new String[]{"", ""};
    }

    public static void setLocationInfo(String latitude, String longitude) {
        putString(getConfigPrefs(), "LocationInfo", latitude + "#" + longitude);
    }

    public static boolean isPostDetailMoodClicked() {
        return getConfigPrefs().getBoolean("PostDetailMoodClicked", false);
    }

    public static void setPostDetailMoodClicked(boolean postDetailMoodClicked) {
        putBoolean(getConfigPrefs(), "PostDetailMoodClicked", postDetailMoodClicked);
    }

    public static int getPullTime() {
        // 0 when never saved.
        return getConfigPrefs().getInt("pull_time", 0);
    }

    public static void setPullTime(int pull_time) {
        putInt(getConfigPrefs(), "pull_time", pull_time);
    }

    /**
     * Writes "uid" into config.ini, the copy that getUid reads; setUid writes a separate "uid" in
     * machine.ini.
     */
    public static void saveUidToConfig(int uid) {
        putInt(getConfigPrefs(), "uid", uid);
    }

    /**
     * Works in seconds, so week is 604,800. With no saved time the stored 0 makes the gap the
     * whole epoch time, so the dialog is due; a time saved at 1,000,000 keeps it hidden until now
     * passes 1,604,800.
     */
    public static boolean shouldShowRequireNotificationDialog() {
        int lastShownTime = getConfigPrefs().getInt("ShowRequireEnableNotificationDialogTime", 0);
        int week = 60 * 60 * 24 * 7;
        long now = DateUtil.nowSeconds();
        return now - lastShownTime > week;
    }

    /**
     * Stores seconds as an int, to match the getInt read in shouldShowRequireNotificationDialog.
     */
    public static void saveShowRequireNotificationDialogTime() {
        int time = DateUtil.nowSecondsInt();
        putInt(getConfigPrefs(), "ShowRequireEnableNotificationDialogTime", time);
    }

    public static void setThisMachineFirstInMain(boolean thisMachineFirstInMain) {
        putBoolean(getMachinePrefs(), "ThisMachineFirstInMain", thisMachineFirstInMain);
    }

    public static boolean isThisMachineFirstInMain() {
        return getMachinePrefs().getBoolean("ThisMachineFirstInMain", true);
    }

    public static String getAdStatisticsJson() {
        return getConfigPrefs().getString("adStatisticsJson", "");
    }

    public static void setAdStatisticsJson(String json) {
        putString(getConfigPrefs(), "adStatisticsJson", json);
    }

    public static void hideAskDoctorBarTid(int tid) {
        // The set from getStringSet is copied before adding, because SharedPreferences does not
        // allow changing the instance it returns; tids are kept as strings.
        Set<String> ids = new HashSet<>(getMachinePrefs().getStringSet("hiddeAskDoctorBarTidSet", new HashSet<>()));
        ids.add(String.valueOf(tid));
        putStringSet(getMachinePrefs(), "hiddeAskDoctorBarTidSet", ids);
    }

    /**
     * Only reads, so the returned set is used directly without a copy.
     */
    public static boolean isAskDoctorBarHidden(int tid) {
        return getMachinePrefs()
                .getStringSet("hiddeAskDoctorBarTidSet", new HashSet<>())
                .contains(String.valueOf(tid));
    }

    public static void setThirdKeyConfigs(String json) {
        putString(getMachinePrefs(), "ThirdKeyConfigs", json);
    }

    public static String getThirdKeyConfigs() {
        // Returns null rather than "" when never saved.
        return getMachinePrefs().getString("ThirdKeyConfigs", null);
    }

    /**
     * Returns at once and runs on the io scheduler; addCustomerMedicate serializes the append
     * itself.
     */
    public static void addCustomerMedicateAsync(CommonMedicateData.CommonMedicate medicate) {
        Completable
                .fromAction(() -> addCustomerMedicate(medicate))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Synchronized on the class so two queued adds on io threads cannot both read the old list and
     * drop each other's entry. It copies the current list, appends one item and rewrites the whole
     * JSON array.
     */
    private static synchronized void addCustomerMedicate(CommonMedicateData.CommonMedicate medicate) {
        ArrayList<CommonMedicateData.CommonMedicate> list = new ArrayList<>(getCustomerAddedMedicates());
        list.add(medicate);
        String json = new Gson().toJson(list);
        putString(getMachinePrefs(), "CustomerAddedMedicates", json);
    }

    /**
     * Gson returns null for the empty default, and that becomes an immutable empty list; callers
     * that want to add must copy it first, as addCustomerMedicate does.
     */
    public static List getCustomerAddedMedicates() {
        String string = getMachinePrefs().getString("CustomerAddedMedicates", "");
        Type type = new TypeToken<List<CommonMedicateData.CommonMedicate>>() {
        }.getType();
        List<CommonMedicateData.CommonMedicate> list = new Gson().fromJson(string, type);
        return list != null ? list : Collections.emptyList();
    }

    /**
     * Removes every key in config.ini at once, including the token, uid and user info; machine.ini
     * is untouched.
     */
    public static void clearConfig() {
        SharedPreferences.Editor edit = getConfigPrefs().edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Overwrites the value with an empty string instead of removing the key.
     */
    public static void clearLeanCloudInfo() {
        putString(getConfigPrefs(), "LeanCloudInfo", "");
    }

    public static void clearMachineConfig() {
        SharedPreferences.Editor edit = getMachinePrefs().edit();
        edit.clear();
        edit.apply();
    }

    public static void setAccessToken(String accessToken) {
        putString(getConfigPrefs(), "AccessToken", accessToken);
    }

    public static String getAccessToken() {
        return getConfigPrefs().getString("AccessToken", "");
    }

    /**
     * Read from config.ini, so it is 0 after clearConfig; the per-user keys built from it, such as
     * HomeFeed and user JSON, then use the "0#" prefix.
     */
    public static int getUid() {
        return getConfigPrefs().getInt("uid", 0);
    }

    public static boolean isHomePostListOrderBtnClicked() {
        return getConfigPrefs().getBoolean("HomePostListOrderBtnClicked", false);
    }

    public static void setHomePostListOrderBtnClicked(boolean clicked) {
        putBoolean(getConfigPrefs(), "HomePostListOrderBtnClicked", clicked);
    }

    public static void setLongVideoUploadWarningShown(boolean clicked) {
        putBoolean(getConfigPrefs(), "LongVideoUploadWaringDialogShowed", clicked);
    }

    public static boolean isLongVideoUploadWarningShown() {
        return getConfigPrefs().getBoolean("LongVideoUploadWaringDialogShowed", false);
    }

    public static boolean isDrugRemindTipShown() {
        return getMachinePrefs().getBoolean("DrugRemindTipShown", false);
    }

    public static void setDrugRemindTipShown(boolean shown) {
        putBoolean(getMachinePrefs(), "DrugRemindTipShown", shown);
    }

    public static void saveCommonMedicatesTime(int time) {
        putInt(getMachinePrefs(), "CommonMedicatesTime", time);
    }

    /**
     * 0 when never saved.
     */
    public static int getCommonMedicatesTime() {
        return getMachinePrefs().getInt("CommonMedicatesTime", 0);
    }

    /**
     * Raw JSON as written by saveCommonMedicates.
     */
    public static String getCommonMedicates() {
        return getMachinePrefs().getString("CommonMedicates", "");
    }

    public static void setPrivacyAgreementShown(boolean shown) {
        putBoolean(getMachinePrefs(), "showPrivaryAgreement", shown);
    }

    public static boolean isPrivacyAgreementShown() {
        // Moves the flag from config.ini into machine.ini. If config.ini still holds the key, the
        // key is removed and machine.ini is set to true whatever the old value was. The answer
        // always comes from machine.ini, so clearConfig cannot reset it.
        if (getConfigPrefs().contains("showPrivaryAgreement")) {
            removeKey(getConfigPrefs(), "showPrivaryAgreement");
            setPrivacyAgreementShown(true);
        }
        return getMachinePrefs().getBoolean("showPrivaryAgreement", false);
    }

    /**
     * Set-based deduplication stores an id only once even when it is added twice, but the saved
     * order follows HashSet iteration. After the save, a HomeIndexUpdateEvent is posted on the
     * default EventBus so the home index can refresh.
     */
    public static void addQuestionnaireClick(String id) {
        List<String> list = PrefsUtil.getQuestionnaireClicks();
        HashSet<String> hashSet = new HashSet<>(list);
        hashSet.add(id);
        putStringList(getConfigPrefs(), "QuestionnaireClick", new ArrayList<>(hashSet), ",");
        EventBus.getDefault().post(new HomeIndexUpdateEvent());
    }

    public static List<String> getQuestionnaireClicks() {
        return getStringList(getConfigPrefs(), "QuestionnaireClick", ",");
    }

    public static void saveNewHospitalTag(int tag) {
        // Stores the tag that isNewHospitalTag compares against.
        putInt(PrefsUtil.getInstance().machinePrefs, "NewHospitalTag", tag);
    }

    public static boolean isNewHospitalTag(int tag) {
        // True whenever tag differs from the saved one. Before any save the default is 0, so tag 0
        // reads as not new and any other tag reads as new.
        return tag != PrefsUtil.getInstance().machinePrefs.getInt("NewHospitalTag", 0);
    }

    public static UserInfo getUserInfo() {
        // Served from UserInfoHolder's in-memory copy, which saveUserInfoSync updates;
        // loadUserInfo reads the stored JSON instead.
        return UserInfoHolder.getInstance().getUserInfo();
    }

    public static String getUsername2() {
        return PrefsUtil.getUserInfo().getUsername();
    }

    public static int getUidOrDefault(int defaultUid) {
        // Reads machine.ini's uid, written by setUid, not config.ini's, so it can outlive
        // clearConfig.
        return getMachinePrefs().getInt("uid", defaultUid);
    }

    public static void saveHospitalTimestamp(long time) {
        putLong(getMachinePrefs(), "hospitalTimestamp", time);
    }

    public static long getHospitalTimestamp() {
        // 0 when never saved.
        return getMachinePrefs().getLong("hospitalTimestamp", 0L);
    }

    /**
     * Raw JSON as written by saveHospitalInfo.
     */
    public static String getHospitalInfo() {
        return getConfigPrefs().getString("hospitalInfo", "");
    }

    public static void saveHospitalInfo(CacheHospitalInfo data) {
        String json = new Gson().toJson(data);
        putString(getConfigPrefs(), "hospitalInfo", json);
    }

    public static void setHospitalIconShown(String date) {
        // The stored date must use the same format as DateUtil.todayString, or isHospitalIconShown
        // will never match it.
        putString(PrefsUtil.getInstance().machinePrefs, "isShowHospitalIcon", date);
    }

    public static boolean isHospitalIconShown() {
        // True only when the stored date equals today's string, so it reads false again on the
        // next day without any reset.
        String today = DateUtil.todayString();
        return today.equals(PrefsUtil.getInstance().machinePrefs.getString("isShowHospitalIcon", ""));
    }

    public static void setLoginChannel(int channel) {
        putInt(getMachinePrefs(), "loginChannel", channel);
    }

    public static int getLoginChannel() {
        return getMachinePrefs().getInt("loginChannel", 0);
    }

    public static void setLoginPhone(String username, String password) {
        // Stored as "username,password"; a comma inside either value would shift the parts when
        // they are split back.
        putStringList(getMachinePrefs(), "loginPhone", Arrays.asList(username, password), ",");
    }

    public static String[] getLoginPhones() {
        // An empty value splits into no items, and toArray into a length-2 array leaves the
        // missing slots null, so a pair that was never saved yields {null, null}.
        ArrayList<String> list = getStringList(getMachinePrefs(), "loginPhone", ",");
        return list.toArray(new String[2]);
    }

    public static void setUserThirdBind(boolean userThirdBind) {
        putBoolean(getConfigPrefs(), "user_IsThirdBind", userThirdBind);
    }

    public static String getConfig2() {
        return getMachinePrefs().getString("Config2", "");
    }

    public static void saveConfig2(Config config) {
        // Serialized with BeanConverter; getConfig2 returns the raw JSON.
        putString(getMachinePrefs(), "Config2", BeanConverter.toJson(config));
    }

    public static void savePostImageLimitAsync(PostImgLimit limit) {
        Completable
                .fromAction(() -> savePostImageLimitSync(limit))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void savePostImageLimitSync(PostImgLimit limit) {
        // Writes the new key and drops "post_image_limit", so afterwards only "post_image_limit2"
        // holds the limit.
        String json = BeanConverter.toJson(limit);
        putString(getConfigPrefs(), "post_image_limit2", json);
        removeConfigKey("post_image_limit");
    }

    public static PostImgLimit getPostImageLimit() {
        // Decoding of the empty default is left to BeanConverter.fromJson.
        return BeanConverter.fromJson(getConfigPrefs().getString("post_image_limit2", ""), PostImgLimit.class);
    }

    public static boolean isHttps() {
        // Defaults to true when never written.
        return getMachinePrefs().getBoolean("isHttps", true);
    }

    public static void setError(String error) {
        putString(getMachinePrefs(), "error", error);
    }

    public static String getError() {
        return getMachinePrefs().getString("error", "");
    }

    public static List getReadPostIds() {
        // Comma-joined ids maintained by markPostRead.
        return getStringList(getConfigPrefs(), "has_readed_post", ",");
    }

    public static boolean hasReadPost(String id) {
        // A null or empty id counts as unread without reading storage.
        return !TextUtils.isEmpty(id) && containsInList(id, "has_readed_post");
    }

    /**
     * Exact, case-sensitive match of value against each comma-separated item stored under key in
     * config.ini.
     */
    private static boolean containsInList(String value, String key) {
        String saved = getConfigPrefs().getString(key, "");
        // Nothing stored means nothing can match, and the split is skipped.
        if (TextUtils.isEmpty(saved)) {
            return false;
        }
        for (String item : saved.split(",")) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static void markPostRead(String id) {
        String readPosts = getConfigPrefs().getString("has_readed_post", "");
        // The id is checked before any write, so an empty id changes nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        appendToList(id, readPosts, "has_readed_post");
    }

    /**
     * Builds the new comma-joined value. A value already present leaves the buffer empty.
     * Otherwise the value goes at the end, and once 200 or more items are stored the first, oldest
     * item is dropped. Example: saved "a,b" with value "c" gives "a,b,c"; saved "1" to "200" with
     * value "x" gives "2,...,200,x".
     */
    private static void appendToList(String value, String saved, String key) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(saved)) {
            String[] items = saved.split(",");
            boolean exists = false;
            for (String item : items) {
                if (item.equals(value)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                if (items.length >= 200) {
                    // full: drop the oldest entry before appending
                    for (int i = 1; i < items.length; i++) {
                        buffer.append(items[i]);
                        buffer.append(",");
                    }
                    buffer.append(value);
                } else {
                    buffer.append(saved);
                    buffer.append(",");
                    buffer.append(value);
                }
            }
        } else {
            // First entry: the value alone, with no separator.
            buffer = new StringBuffer(value);
        }
        // An empty buffer means the value was already stored, so nothing is written and the stored
        // order stays as it was.
        if (!TextUtils.isEmpty(buffer.toString())) {
            putString(getConfigPrefs(), key, buffer.toString());
        }
    }

    public static void setSelectStage(boolean isSelect) {
        putBoolean(getConfigPrefs(), "isSelectStage", isSelect);
    }

    public static boolean isSelectStage() {
        return getConfigPrefs().getBoolean("isSelectStage", false);
    }

    public static void setUid(int uid) {
        // Writes machine.ini's uid, which getUidOrDefault reads; config.ini's uid is separate.
        putInt(getMachinePrefs(), "uid", uid);
    }

    public static boolean isUnRegisteredLocalPushSet() {
        return getMachinePrefs().getBoolean("UnRegeditLocalPushSeted", false);
    }

    public static void setUnRegisteredLocalPushSet(boolean locationPushSet) {
        putBoolean(getMachinePrefs(), "UnRegeditLocalPushSeted", locationPushSet);
    }

    public static void setHwPushToken(String token) {
        putString(getConfigPrefs(), "HWPushToken", token);
    }

    public static String getHwPushToken() {
        return getConfigPrefs().getString("HWPushToken", "");
    }

    public static boolean isShowWhiteListDialog() {
        return getConfigPrefs().getBoolean("ShowWhiteListDialog", false);
    }

    public static void setShowWhiteListDialog(boolean show) {
        putBoolean(getConfigPrefs(), "ShowWhiteListDialog", show);
    }

    public static void setHomeSignClicked(boolean isHomeSignClicked) {
        putBoolean(getConfigPrefs(), "HomeSignClicked", isHomeSignClicked);
    }

    public static int getEnvironment() {
        return getMachinePrefs().getInt("ENVIRONMENT", 0);
    }

    public static void setEnvironment(int environment) {
        putInt(getMachinePrefs(), "ENVIRONMENT", environment);
    }

    public static Integer getLastSymptomsId() {
        // 0, the default for an id never saved, is reported as null, so a real id of 0 cannot be
        // told apart from none.
        int lastSymptomsId = getConfigPrefs().getInt("last_symptoms_id", 0);
        return lastSymptomsId == 0 ? null : lastSymptomsId;
    }

    public static void setLastSymptomsId(int id) {
        putInt(getConfigPrefs(), "last_symptoms_id", id);
    }

    public static void setIsStageMoreItemClicked(int key) {
        // Copied before adding because the set returned by getStringSet must not be changed; keys
        // are kept as strings.
        Set<String> strings = new HashSet<>(getConfigPrefs().getStringSet("StageMoreItemClicked", new HashSet<>()));
        strings.add(String.valueOf(key));
        putStringSet(getConfigPrefs(), "StageMoreItemClicked", strings);
    }

    public static boolean isStageMoreItemClicked(int key) {
        Set<String> strings = getConfigPrefs().getStringSet("StageMoreItemClicked", new HashSet<>());
        return strings.contains(String.valueOf(key));

    }

    public static String getUserNetIp() {
        return getMachinePrefs().getString("userNetIP", "");
    }

    public static boolean isEatDrugGuideShown() {
        return getMachinePrefs().getBoolean("EatDrugGuideShowed", false);
    }

    public static void setEatDrugGuideShown() {
        putBoolean(getMachinePrefs(), "EatDrugGuideShowed", true);
    }

    public static boolean isTodayClickStartAdJump() {
        String today = DateUtil.todayString();
        // True only if setTodayClickStartAdJump stored the same string that DateUtil.todayString
        // returns today.
        return today.equals(PrefsUtil.getInstance().configPrefs.getString("TodayClickStartAdJump", ""));
    }

    public static void setTodayClickStartAdJump(String today) {
        putString(PrefsUtil.getInstance().configPrefs, "TodayClickStartAdJump", today);
    }

    public static IvfTipBean getTodayIvfTipRead() {
        // The default here is null rather than "", so BeanConverter.fromJson receives null for a
        // tip that was never saved.
        String json = PrefsUtil.getInstance().configPrefs.getString("TodayIvfTipRead", null);
        return BeanConverter.fromJson(json, IvfTipBean.class);
    }

    public static void saveTodayIvfTip(IvfTipBean tipBean) {
        putString(PrefsUtil.getInstance().configPrefs, "TodayIvfTipRead", BeanConverter.toJson(tipBean));
    }

    public static void setLastWeChatPayOrderTypeAndTradeNo(int orderType, String tradeNo) {
        // Stored as the order type followed directly by the trade number, with no separator: type
        // 2 and trade "T100" become "2T100".
        putString(getConfigPrefs(), "lastWeChatPayOrderTypeAndTradeNo", orderType + tradeNo);
    }

    /**
     * Takes exactly one leading character as the type, so only single-digit types read back:
     * "2T100" with tradeNo "T100" returns 2. A different or missing trade number, or a parse
     * failure that is caught and ignored, returns 0.
     */
    public static int getLastWeChatPayOrderType(String tradeNo) {
        try {
            String prefs = getConfigPrefs().getString("lastWeChatPayOrderTypeAndTradeNo", "");
            if (!TextUtils.isEmpty(prefs) && prefs.length() > 1) {
                String temp = prefs.substring(1);
                if (!TextUtils.isEmpty(temp) && temp.equals(tradeNo)) {
                    return Integer.parseInt(prefs.substring(0, 1));
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static void setLastWeChatPayLogidAndTradeNo(String logid, String tradeNo) {
        // Stored as "logid,tradeNo"; a comma inside logid would move the trade number to a later
        // index.
        putString(getConfigPrefs(), "LastWeChatPayLogidAndTradeNo", logid + "," + tradeNo);
    }

    /**
     * Returns the logid only when the part after the first comma equals tradeNo: "L9,T100" with
     * "T100" gives "L9". A mismatch, a missing value or any exception gives "".
     */
    public static String getLastWeChatPayLogid(String tradeNo) {
        try {
            String prefs = getConfigPrefs().getString("LastWeChatPayLogidAndTradeNo", "");
            if (!TextUtils.isEmpty(prefs) && prefs.length() > 1) {
                String[] strs = prefs.split(",");
                String temp = strs.length > 1 ? strs[1] : "";
                if (!TextUtils.isEmpty(temp) && temp.equals(tradeNo)) {
                    return strs[0];
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    //============================================== 传统的异步task========================================================

    public static void savePushMessageAsync(final IVFPushMessage message) {
        // A null message clears the stored push at once on the caller's thread; a real message is
        // serialized on the io scheduler.
        if (message == null) {
            putString(getConfigPrefs(), "PushMessage", "");
        } else {
            Completable
                    .fromAction(() -> savePushMessageSync(message))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    private static void savePushMessageSync(IVFPushMessage message) {
        String json = BeanConverter.toJson(message);
        putString(getConfigPrefs(), "PushMessage", json);
    }

    /**
     * Emits the stored message, or an error "no push" when BeanConverter yields null; neither path
     * calls onComplete.
     */
    private static void loadPushMessage(ObservableEmitter emitter) {
        String json = getConfigPrefs().getString("PushMessage", "");
        IVFPushMessage message = BeanConverter.fromJson(json, IVFPushMessage.class);
        if (message != null) {
            emitter.onNext(message);
        } else {
            emitter.onError(new Throwable("no push"));
        }
    }

    /**
     * Delivers on the io thread because there is no observeOn, so subscribers must switch threads
     * before touching views.
     */
    public static Observable observePushMessage() {
        return Observable
                .create(PrefsUtil::loadPushMessage)
                .subscribeOn(Schedulers.io());
    }

    public static void saveBbsTabsAsync(List data) {
        Completable
                .fromAction(() -> saveBbsTabs(data))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Removes the keys "BBSTabs" and "BBSTabs_save_time", then writes the list together with its
     * save time as one TimedData JSON under "BBSTabs2".
     */
    private static void saveBbsTabs(List data) {
        removeConfigKey("BBSTabs");
        removeConfigKey("BBSTabs_save_time");

        String json = BeanConverter.toJson(new TimedData(System.currentTimeMillis(), data));
        putString(getConfigPrefs(), "BBSTabs2", json);
    }

    /**
     * Tabs saved more than 24 hours ago (86,400,000 ms) are emitted as an empty list instead of
     * the cached ones. Any exception thrown here reaches observeBbsTabs' onErrorReturnItem and
     * becomes an empty list.
     */
    private static void loadBbsTabs(ObservableEmitter emitter) {
        String json = getConfigPrefs().getString("BBSTabs2", "");
        TimedData timed = (TimedData) BeanConverter.fromJsonType(json, new TypeToken<TimedData>() {
        }.getType());

        long cur = System.currentTimeMillis();
        if ((cur - timed.timeInMillis) > 24 * 60 * 60 * 1000L) {
            emitter.onNext(Collections.emptyList());
        } else {
            // The generic TimedData leaves data untyped after decoding, so it is encoded again and
            // decoded with a List<BBSTabBean> type to get typed beans.
            List tabs = BeanConverter.fromJsonList(BeanConverter.toJson(timed.data), new TypeToken<List<BBSTabBean>>() {
            }.getType());
            emitter.onNext(tabs);
        }
        // Completes after the single item, unlike loadBbsTabSymptoms, which emits without
        // completing.
        emitter.onComplete();
    }

    /**
     * Loads on io and delivers on the main thread; errors become an empty list, so the caller
     * still gets one value.
     */
    public static Observable<List<BBSTabBean>> observeBbsTabs() {
        return Observable
                .<List<BBSTabBean>>create(PrefsUtil::loadBbsTabs)
                .onErrorReturnItem(Collections.emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The list is first turned into a JSON string, and that string becomes TimedData's data, so
     * the stored value nests one JSON string inside another; this is why loadBbsTabSymptoms casts
     * data back to String.
     */
    private static void saveBbsTabSymptoms(List data) {
        String arrStr = BeanConverter.toJson(data);
        String json = BeanConverter.toJson(new TimedData(System.currentTimeMillis(), arrStr));
        putString(getConfigPrefs(), "BBSTabSymptoms", json);
    }

    /**
     * Uses the same 24-hour expiry as loadBbsTabs; the int product 86,400,000 fits in int range.
     * It emits once and does not call onComplete.
     */
    private static void loadBbsTabSymptoms(ObservableEmitter emitter) {
        String json = getConfigPrefs().getString("BBSTabSymptoms", "");
        TimedData timed = (TimedData) BeanConverter.fromJsonType(json, new TypeToken<TimedData>() {
        }.getType());

        long cur = System.currentTimeMillis();
        List<BBSMoreTabTag.ListBean> tabs;
        if ((cur - timed.timeInMillis) > 24 * 60 * 60 * 1000) {
            tabs = Collections.emptyList();
        } else {
            tabs = BeanConverter.fromJsonList((String) timed.data, new TypeToken<List<BBSMoreTabTag.ListBean>>() {
            }.getType());
        }
        emitter.onNext(tabs);
    }

    public static Observable<List<BBSMoreTabTag.ListBean>> observeBbsTabSymptoms() {
        // Errors become an empty list; loads on io and delivers on the main thread.
        return Observable
                .<List<BBSMoreTabTag.ListBean>>create(PrefsUtil::loadBbsTabSymptoms)
                .onErrorReturnItem(Collections.emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveBbsTabsSymptomsAsync(List symptoms) {
        Completable
                .fromAction(() -> saveBbsTabSymptoms(symptoms))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static String getCommunitySearchKeywords() {
        return getMachinePrefs().getString("communitySearchKeywords", "");
    }

    public static void setCommunitySearchKeywords(String json) {
        putString(getMachinePrefs(), "communitySearchKeywords", json);
    }

    public static long getDownloadCommunityKeywordsTimestamp() {
        // 0 when the keywords were never downloaded.
        return getMachinePrefs().getLong("downloadCommunityKeywordsTimestamp", 0);
    }

    public static void setDownloadCommunityKeywordsTimestamp(long timeInMillis) {
        putLong(getMachinePrefs(), "downloadCommunityKeywordsTimestamp", timeInMillis);
    }

    public static Observable observeAllPostTagBean() {
        // A load error is replaced by a new AllPostTagBean; delivery is on the main thread.
        return Observable.create(emitter -> loadAllPostTagBean(emitter))
                .onErrorReturnItem(new AllPostTagBean())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits whatever BeanConverter decodes. If that is null, RxJava 2's emitter signals an error
     * instead, which observeAllPostTagBean replaces with an empty bean.
     */
    private static void loadAllPostTagBean(ObservableEmitter emitter) {
        String json = getMachinePrefs().getString("AllPostTagBean", "");
        AllPostTagBean bean = BeanConverter.fromJson(json, AllPostTagBean.class);
        emitter.onNext(bean);
    }

    public static void saveAllPostTagBeanAsync(AllPostTagBean bean) {
        // Skips the save when the data list is empty, so a non-empty cached copy is not replaced
        // by an empty one; getData() must not return null here.
        if (!bean.getData().isEmpty()) {
            Completable
                    .fromAction(() -> saveAllPostTagBean(bean))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    private static void saveAllPostTagBean(AllPostTagBean bean) {
        String json = BeanConverter.toJson(bean);
        putString(getMachinePrefs(), "AllPostTagBean", json);
    }

    public static Observable observeHomeFeed() {
        // Has no error handler, so a failure in loadHomeFeed reaches the subscriber's onError.
        return Observable.create(emitter -> loadHomeFeed(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void loadHomeFeed(ObservableEmitter emitter) {
        // Keyed by "<uid>#HomeFeed" with the uid from config.ini, so each account has its own
        // feed. Gson returns null for the empty default, and that is emitted as an empty list.
        String json = getMachinePrefs().getString(getUid() + "#HomeFeed", "");
        List<HomeFeedBean> list = new Gson().fromJson(json, new TypeToken<List<HomeFeedBean>>() {
        }.getType());
        emitter.onNext(list != null ? list : Collections.emptyList());
    }

    public static void saveHomeFeedAsync(List feeds) {
        Completable
                .fromAction(() -> saveHomeFeed(feeds))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveHomeFeed(List feeds) {
        String json = new Gson().toJson(feeds);
        json = json == null ? "" : json;
        // Written under the same per-uid key that loadHomeFeed reads, so the uid at save time
        // decides whose feed this is.
        putString(getMachinePrefs(), getUid() + "#HomeFeed", json);
    }

    public static JSONObject getUserJson(String key) {
        // Reads "<uid>#<key>". The empty default or invalid JSON makes the JSONObject constructor
        // throw; the trace is printed and null is returned.
        String json = getMachinePrefs().getString(getUid() + "#" + key, "");
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static void saveUserJsonAsync(String key, JSONObject obj) {
        Completable
                .fromAction(() -> saveUserJson(obj, key))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveUserJson(JSONObject obj, String key) {
        // A null object is stored as "", which getUserJson then reports as null.
        String value = obj == null ? "" : obj.toString();
        putString(getMachinePrefs(), getUid() + "#" + key, value);
    }

    public static ArrayList getHistoryStrs() {
        // Newest first with at most 100 entries, as maintained by addHistoryStr.
        return getStringList(getConfigPrefs(), "history_strs2", ",");
    }

    /**
     * Commas become spaces because "," is the list separator, then the text is trimmed; null or
     * blank input changes nothing. An entry that matches case-insensitively is removed, the new
     * text goes to the front, and the list is cut to 100: saving "Egg" over ["a","egg"] gives
     * ["Egg","a"].
     */
    public static void addHistoryStr(String history) {
        String trimStr = "";
        if (history != null) {
            String replaceAll = history.replace(",", " ");
            trimStr = replaceAll.trim();
        }

        if (!TextUtils.isEmpty(trimStr)) {
            ArrayList resultList = getHistoryStrs();
            int index = Tools.indexOfIgnoreCase(resultList, trimStr);
            if (index >= 0) {
                resultList.remove(index);
            }
            resultList.add(0, trimStr);

            int max = 100;
            int size = Math.min(max, resultList.size());
            putStringList(getConfigPrefs(), "history_strs2", resultList.subList(0, size), ",");
        }
    }

    /**
     * Normalizes the text the same way as addHistoryStr so the lookup matches the stored form, and
     * writes only when a case-insensitive match is found.
     */
    public static void removeHistoryStr(String history) {
        String trimStr = "";
        if (history != null) {
            String replaceAll = history.replace(",", " ");
            trimStr = replaceAll.trim();
        }

        if (!TextUtils.isEmpty(trimStr)) {
            ArrayList resultList = getHistoryStrs();
            trimStr = trimStr.replace(",", " ").trim();
            int index = Tools.indexOfIgnoreCase(resultList, trimStr);
            if (index >= 0) {
                resultList.remove(index);
                putStringList(getConfigPrefs(), "history_strs2", resultList, ",");
            }
        }
    }

    public static void clearHistoryStrs() {
        // Removes the key, so getHistoryStrs then returns an empty list.
        removeConfigKey("history_strs2");
    }

    public static void addClosedTid(int tid) {
        // Copies the set before adding, because the instance from getStringSet must not be
        // changed.
        Set<String> closedTIDS = new HashSet<>(getConfigPrefs().getStringSet("ClosedTIDS", new HashSet<>()));
        closedTIDS.add(String.valueOf(tid));
        putStringSet(getConfigPrefs(), "ClosedTIDS", closedTIDS);
    }

    public static List getClosedTids() {
        // Order follows the set's iteration, not the order in which tids were added.
        Set<String> closedTIDS = getConfigPrefs().getStringSet("ClosedTIDS", new HashSet<>());
        return new ArrayList<>(closedTIDS);
    }

    /**
     * Each entry is "<millis>@<adId>", so an ad closed twice is stored twice with different times;
     * getClosedAds prunes entries by age.
     */
    public static void addClosedAd(int adId) {
        ArrayList adIds = getStringList(getConfigPrefs(), "Closed_ADs", ",");
        adIds.add(System.currentTimeMillis() + "@" + adId);
        putStringList(getConfigPrefs(), "Closed_ADs", adIds, ",");
    }

    /**
     * Returns the ids closed less than 3 days ago (259,200,000 ms) and rewrites the stored list
     * without the older entries. Example: an entry closed 4 days ago is removed and not returned,
     * while one closed an hour ago returns its id. A time that does not parse counts as 0 and is
     * pruned.
     */
    public static List getClosedAds() {
        List adIds = new ArrayList();
        ArrayList strs = getStringList(getConfigPrefs(), "Closed_ADs", ",");
        long cur = System.currentTimeMillis();
        Iterator it = strs.iterator();
        while (it.hasNext()) {
            String timeAndId = (String) it.next();
            String[] arr = timeAndId.split("@");
            long time = StringUtils.parseLongOrDefault(arr[0], 0L);
            if (cur - time < 3 * 24 * 60 * 60 * 1000L) {
                adIds.add(arr[1]);
            } else {
                it.remove();
            }
        }
        putStringList(getConfigPrefs(), "Closed_ADs", strs, ",");
        return adIds;
    }

    /**
     * Entries are "<seriesId>@<progress>". The first entry with a matching id and exactly two
     * parts wins, and its progress is parsed with 0 as the fallback; ids of 0 or below and unknown
     * ids give 0.
     */
    public static int getSeriesVideoProgress(int seriesId) {
        if (seriesId > 0) {
            ArrayList<String> idProgressList = getStringList(getConfigPrefs(), "SeriesVideoProgress", ",");

            for (String idProgress : idProgressList) {
                String[] split = idProgress.split("@");
                if (split.length == 2 && String.valueOf(seriesId).equals(split[0])) {
                    return StringUtils.parseIntOrDefault(split[1], 0);
                }
            }
        }
        return 0;
    }

    public static void saveSeriesVideoProgressAsync(int seriesId, int progress) {
        Completable
                .fromAction(() -> saveSeriesVideoProgressSync(seriesId, progress))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Removes every existing entry for the series, then appends the new one at the end, so each
     * series has at most one entry written here and the most recently saved one is last.
     */
    private static void saveSeriesVideoProgressSync(int seriesId, int progress) {
        String current = seriesId + "@" + progress;

        ArrayList<String> idProgressList = getStringList(getConfigPrefs(), "SeriesVideoProgress", ",");

        Iterator<String> iterator = idProgressList.iterator();
        while (iterator.hasNext()) {
            String idProgress = iterator.next();
            String[] split = idProgress.split("@");
            if (split.length == 2 && String.valueOf(seriesId).equals(split[0])) {
                iterator.remove();
            }
        }

        idProgressList.add(current);
        putStringList(getConfigPrefs(), "SeriesVideoProgress", idProgressList, ",");
    }

    /**
     * Reads the stored JSON. Gson's null for the empty default becomes a new UserInfo, so this
     * never returns null.
     */
    static UserInfo loadUserInfo() {
        String json = getConfigPrefs().getString("userInfo", "");
        UserInfo out = new Gson().fromJson(json, UserInfo.class);
        return out == null ? new UserInfo() : out;
    }

    /**
     * The runnable is posted to the main thread after the save finishes on io.
     */
    public static void saveUserInfoAsync(UserInfo info, Runnable runnable) {
        Completable
                .fromAction(() -> saveUserInfoSync(info, runnable))
                .subscribeOn(Schedulers.io())
                .subscribe();

    }

    private static void saveUserInfoSync(UserInfo info, Runnable runnable) {
        // Order matters here. onUserStageChanged compares the new info with the stored copy, so it
        // must run before the new JSON overwrites "userInfo". The stored JSON is written before
        // the in-memory holder is updated, and the runnable is posted to the main looper last.
        onUserStageChanged(info);
        registerInstallation();

        String json = new Gson().toJson(info);
        putString(getConfigPrefs(), "userInfo", json);

        UserInfoHolder.getInstance().setUserInfo(info);

        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * When the stored stage differs from the new one, records today as the stage change date and
     * notifies StageChangeHelper.
     */
    private static void onUserStageChanged(UserInfo info) {
        if (loadUserInfo().getStage() != info.getStage()) {
            saveChangeStageDate(System.currentTimeMillis());
            StageChangeHelper.onStageChanged(IvfApplication.getInstance(), null);
        }
    }

    /**
     * Sends the current LeanCloud installation id to the server on every user save; a BaseObserver
     * consumes the result.
     */
    private static void registerInstallation() {
        TServerImpl.updatePushToken2(IvfApplication.getInstance(),
                        LCInstallation.getCurrentInstallation().getInstallationId())
                .subscribe(new BaseObserver());
    }

    /**
     * Same as saveUserInfoAsync, but with no callback.
     */
    public static void saveUserInfo(UserInfo info) {
        saveUserInfoAsync(info, null);
    }

    public static boolean isUserBlocked(int uid) {
        // Looks the uid up in the set maintained by updateBlockedUserSync and saveBlockedUsers.
        Set<String> uids = getConfigPrefs().getStringSet("BlockedUserList", new HashSet<>());
        return uids.contains(String.valueOf(uid));
    }

    public static void updateBlockedUserAsync(int uid, boolean block) {
        Completable
                .fromAction(() -> updateBlockedUserSync(block, uid))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Synchronized so that block and unblock calls running at the same time on io threads do not
     * overwrite each other's read-modify-write. The set is copied because the returned instance
     * must not be changed.
     */
    private static synchronized void updateBlockedUserSync(boolean block, int uid) {
        Set<String> uids = new HashSet<>(getConfigPrefs().getStringSet("BlockedUserList", new HashSet<>()));
        if (block) {
            uids.add(String.valueOf(uid));
        } else {
            uids.remove(String.valueOf(uid));
        }
        putStringSet(getConfigPrefs(), "BlockedUserList", uids);
    }

    public static void saveBlockedUsersAsync(List values) {
        Completable.fromAction(() -> saveBlockedUsers(values))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Replaces the whole blocked set with the block_uid values from the list and stamps the time
     * that isBlockedUserListExpired checks; every element must be a BlockedUserInfo, or the cast
     * fails.
     */
    private static void saveBlockedUsers(List values) {
        Set<String> set = new HashSet<>();
        for (Object obj : values) {
            BlockedUserInfo info = (BlockedUserInfo) obj;
            set.add(String.valueOf(info.block_uid));
        }

        putStringSet(getConfigPrefs(), "BlockedUserList", set);
        putLong(getConfigPrefs(), "BlockedUserListUpdateDate", System.currentTimeMillis());
    }

    public static boolean isBlockedUserListExpired() {
        // Expired after 24 hours (86,400,000 ms); a list that was never saved has time 0 and so
        // counts as expired.
        long lastUpdate = getConfigPrefs().getLong("BlockedUserListUpdateDate", 0);
        return System.currentTimeMillis() - lastUpdate > 24 * 60 * 60 * 1000;
    }

    public static void saveLocalPushConfigAsync(final LocalPushConfig config) {
        Completable
                .fromAction(() -> saveLocalPushConfigSync(config))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveLocalPushConfigSync(LocalPushConfig config) {
        String json = BeanConverter.toJson(config);
        putString(getMachinePrefs(), "LocalPushConfig", json);
    }

    /**
     * If BeanConverter yields null, RxJava 2's emitter signals an error, which
     * observeLocalPushConfig replaces with a default config.
     */
    private static void loadLocalPushConfig(ObservableEmitter emitter) {
        String json = getMachinePrefs().getString("LocalPushConfig", "");
        LocalPushConfig config = BeanConverter.fromJson(json, LocalPushConfig.class);
        emitter.onNext(config);
    }

    /**
     * The throwable is not used; every error maps to a new default.
     */
    private static LocalPushConfig defaultLocalPushConfig(Throwable throwable) {
        return new LocalPushConfig();
    }

    public static Observable observeLocalPushConfig() {
        // Delivers on the io thread, and any error becomes a default LocalPushConfig.
        return Observable.create(emitter -> loadLocalPushConfig(emitter))
                .onErrorReturn(throwable -> defaultLocalPushConfig(throwable))
                .subscribeOn(Schedulers.io());
    }

    public static void markLocalPushReadAsync(int pushId) {
        Completable.fromAction(() -> markLocalPushReadSync(pushId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void markLocalPushReadSync(int pushId) {
        // Ids are kept newest first and capped at 200; an id already present is neither moved nor
        // written again.
        ArrayList<String> strs = getStringList(getMachinePrefs(), "LocalPushRead", ",");
        if (!strs.contains(pushId + "")) {
            strs.add(0, pushId + "");

            int max = 200;
            int maxSize = Math.min(max, strs.size());
            putStringList(getMachinePrefs(), "LocalPushRead", strs.subList(0, maxSize), ",");
        }
    }

    public static boolean isLocalPushRead(int pushId) {
        ArrayList<String> strs = getStringList(getMachinePrefs(), "LocalPushRead", ",");
        // Exact string match against the stored ids.
        return strs.contains(pushId + "");
    }

    public static void saveTestTubeCountriesAsync(List values) {
        Completable.fromAction(() -> saveTestTubeCountriesSync(values))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveTestTubeCountriesSync(List values) {
        String json = BeanConverter.toJson(values);
        putString(getMachinePrefs(), "TestTubeCountrys", json);
    }

    private static void loadTestTubeCountries(SingleEmitter emitter) {
        // Gson returns null for the empty default, and that is emitted as an empty list, so the
        // Single succeeds when nothing is cached.
        String json = getMachinePrefs().getString("TestTubeCountrys", "");
        Type type = new TypeToken<List<CountryBean>>() {
        }.getType();
        List<CountryBean> list = new Gson().fromJson(json, type);
        emitter.onSuccess(list != null ? list : Collections.emptyList());
    }

    public static Single observeTestTubeCountries() {
        // Loads on io and delivers on the main thread.
        return Single.create(emitter -> loadTestTubeCountries(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveTestTubeLastOrderInfosAsync(List infos) {
        Completable.fromAction(() -> saveTestTubeLastOrderInfos(infos))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveTestTubeLastOrderInfos(List infos) {
        // Joined with "@" rather than ","; the loader splits on the same separator, so an element
        // that contains "@" would come back as several.
        putStringList(getMachinePrefs(), "TestTubeLastOrderInfos", infos, "@");
    }

    private static void loadTestTubeLastOrderInfos(SingleEmitter emitter) {
        // Empty storage splits into an empty list, so the Single succeeds even when nothing was
        // saved.
        ArrayList<String> list = getStringList(getMachinePrefs(), "TestTubeLastOrderInfos", "@");
        emitter.onSuccess(list);
    }

    public static Single observeTestTubeLastOrderInfos() {
        return Single.create(emitter -> loadTestTubeLastOrderInfos(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveAvatarParamsAsync(ImageUploadParams params) {
        Completable.fromAction(() -> saveAvatarParams(params))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveAvatarParams(ImageUploadParams params) {
        String json = BeanConverter.toJson(params);
        putString(getConfigPrefs(), "Avatar_params", json);
    }

    private static void loadAvatarParams(SingleEmitter emitter) {
        // Fails with "no cache saved" when nothing decodes, so observeAvatarParams emits an error
        // rather than an empty value.
        String json = getConfigPrefs().getString("Avatar_params", "");

        ImageUploadParams out = BeanConverter.fromJson(json, ImageUploadParams.class);
        if (out != null) {
            emitter.onSuccess(out);
        } else {
            emitter.onError(new Throwable("no cache saved"));
        }
    }

    public static Observable observeAvatarParams() {
        // Converts the Single so callers get an Observable with at most one item; delivery stays
        // on the io thread.
        return Single.create(emitter -> loadAvatarParams(emitter))
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    public static boolean isUpdateGuideShown() {
        // True only when the stored version name equals the running app's, so each new version
        // name shows the guide again until saveUpdateGuideShownVersion runs.
        String shownVersion = getMachinePrefs().getString("UpdateGuideShowedVersion", "");
        String currentVersion = ChannelUtil.getVersionName(IvfApplication.getInstance());
        return shownVersion.equals(currentVersion);
    }

    public static void saveUpdateGuideShownVersion() {
        String versionName = ChannelUtil.getVersionName(IvfApplication.getInstance());
        putString(getMachinePrefs(), "UpdateGuideShowedVersion", versionName);
    }

    public static int getOriginTimeZone() {
        // 8 when nothing is stored.
        return getMachinePrefs().getInt("OrginTimeZone", 8);
    }

    public static void saveLeanCloudInfoAsync(LeanCloudInfo info) {
        // A null info is ignored, and any stored value stays in place.
        if (info == null) {
            return;
        }
        Completable.fromAction(() -> saveLeanCloudInfo(info))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveLeanCloudInfo(LeanCloudInfo info) {
        String json = BeanConverter.toJson(info);
        putString(getConfigPrefs(), "LeanCloudInfo", json);
    }

    private static void loadLeanCloudInfo(ObservableEmitter emitter) {
        // Errors with "no user" when nothing decodes.
        String json = getConfigPrefs().getString("LeanCloudInfo", "");
        LeanCloudInfo out = BeanConverter.fromJson(json, LeanCloudInfo.class);
        if (out != null) {
            emitter.onNext(out);
        } else {
            emitter.onError(new Throwable("no user"));
        }
    }

    public static Observable observeLeanCloudInfo() {
        // Has no observeOn, so items arrive on the io thread.
        return Observable.create(emitter -> loadLeanCloudInfo(emitter))
                .subscribeOn(Schedulers.io());
    }

    public static void clearDietSearchHistory(boolean pregnant) {
        removeConfigKey(getDietSearchKey(pregnant));
    }

    public static ArrayList getDietSearchHistory(boolean pregnant) {
        return getStringList(getConfigPrefs(), getDietSearchKey(pregnant), ",");
    }

    public static void addDietSearchHistory(boolean pregnant, String history) {
        // Trims the text before commas become spaces. An entry already present, matched
        // case-insensitively, leaves the list unchanged rather than moving it to the front; new
        // entries go first, and the list is cut to 200.
        String key = getDietSearchKey(pregnant);
        String trimStr = history == null ? "" : history.trim().replace(",", " ");
        if (!TextUtils.isEmpty(trimStr)) {
            ArrayList list = getDietSearchHistory(pregnant);
            if (Tools.indexOfIgnoreCase(list, trimStr) < 0) {
                list.add(0, trimStr);

                int max = 200;
                int size = Math.min(list.size(), max);
                putStringList(getConfigPrefs(), key, list.subList(0, size), ",");
            }
        }
    }

    public static void removeDietSearchHistory(boolean pregnant, String history) {
        // Writes only when a case-insensitive match is found.
        String key = getDietSearchKey(pregnant);
        String trimStr = history == null ? "" : history.trim().replace(",", " ");
        if (!TextUtils.isEmpty(trimStr)) {
            ArrayList list = getDietSearchHistory(pregnant);
            int index = Tools.indexOfIgnoreCase(list, trimStr);
            if (index >= 0) {
                list.remove(index);
                putStringList(getConfigPrefs(), key, list, ",");
            }
        }
    }

    private static String getDietSearchKey(boolean pregnant) {
        // Pregnant and non-pregnant histories are kept under separate keys.
        return pregnant ? "pregnantDietSearchHistory" : "dietSearchHistory";
    }

    /**
     * Keeps one "uid,time" entry per uid in a machine.ini set. The existing entry whose part
     * before the first comma equals the current uid is dropped, then the new one is added.
     * Example: uid 7 with {"7,100","9,50"} and time "200" gives {"7,200","9,50"}.
     */
    public static void saveSyncTime(String time) {
        Set<String> saved = getSyncTimes();
        // getSyncTimes returns null when nothing was saved, so the copy then starts from an empty
        // set; copying also leaves the stored instance unchanged.
        Set<String> syncTime = saved == null ? new HashSet<>() : new HashSet<>(saved);

        String curId = null;
        for (String key : syncTime) {
            if (key.split(",")[0].equals(String.valueOf(PrefsUtil.getUid()))) {
                curId = key;
                break;
            }
        }
        if (!TextUtils.isEmpty(curId)) {
            syncTime.remove(curId);
        }

        syncTime.add(PrefsUtil.getUid() + "," + time);

        putStringSet(getMachinePrefs(), "SYNC_TIME", syncTime);
    }

    public static Set getSyncTimes() {
        // Returns null, not an empty set, when nothing was saved.
        return getMachinePrefs().getStringSet("SYNC_TIME", null);
    }

    public static void setCurrentHomeTab(int tab) {
        putInt(PrefsUtil.getInstance().configPrefs, "CurrentHomeTab", tab);
    }

    public static int getCurrentHomeTab() {
        // 0 when unset.
        return PrefsUtil.getInstance().configPrefs.getInt("CurrentHomeTab", 0);
    }

    //============================================== 社区、聊天与引导（旧版页面）========================================

    public static boolean isDiscoverBottomAdClosed() {
        return getConfigPrefs().getBoolean("DiscoverBottomAdClosed", false);
    }

    public static void setDiscoverBottomAdClosed() {
        putBoolean(getConfigPrefs(), "DiscoverBottomAdClosed", true);
    }

    public static boolean isGuideEnabled() {
        // Defaults to true.
        return getConfigPrefs().getBoolean("GuideEnabled", true);
    }

    public static boolean isPeriodGuideShown() {
        return getMachinePrefs().getBoolean("PeriodGuideShown", false);
    }

    public static void setPeriodGuideShown(boolean shown) {
        putBoolean(getMachinePrefs(), "PeriodGuideShown", shown);
    }

    public static boolean isOutPeriodGuideShown() {
        return getMachinePrefs().getBoolean("OutPeriodGuideShown", false);
    }

    public static void setOutPeriodGuideShown(boolean shown) {
        putBoolean(getMachinePrefs(), "OutPeriodGuideShown", shown);
    }

    public static boolean isShowPostGuide() {
        // Defaults to true, so the guide shows until setShowPostGuide(false) is called.
        return getMachinePrefs().getBoolean("ShowPostGuide", true);
    }

    public static void setShowPostGuide(boolean show) {
        putBoolean(getMachinePrefs(), "ShowPostGuide", show);
    }

    public static boolean isPostImgEnabled() {
        return getConfigPrefs().getBoolean("PostImgEnabled", false);
    }

    public static void setPostImgEnabled(boolean enabled) {
        putBoolean(getConfigPrefs(), "PostImgEnabled", enabled);
    }

    public static boolean isFirstGetLimit() {
        // Defaults to true until setFirstGetLimit(false) is called.
        return getConfigPrefs().getBoolean("FirstGetLimit", true);
    }

    public static void setFirstGetLimit(boolean first) {
        putBoolean(getConfigPrefs(), "FirstGetLimit", first);
    }

    /**
     * Accounts typed into the login form, most recent first, joined by ",".
     */
    public static String getLoginAccounts() {
        return getMachinePrefs().getString("LoginAccounts", "");
    }

    /**
     * Puts account first in the saved accounts, or takes it out when remove is true.
     */
    public static void saveLoginAccount(String account, boolean remove) {
        // remove drops only the first equal entry. When remove is false the account then goes to
        // the front, so saving an existing account again moves it instead of adding a second copy.
        ArrayList<String> list = getStringList(getMachinePrefs(), "LoginAccounts", ",");
        list.remove(account);
        if (!remove) {
            list.add(0, account);
        }
        putStringList(getMachinePrefs(), "LoginAccounts", list, ",");
    }

    public static String getImAccount() {
        return getConfigPrefs().getString("ImAccount", "");
    }

    public static void setImAccount(String account) {
        putString(getConfigPrefs(), "ImAccount", account);
    }

    public static String getImPassword() {
        return getConfigPrefs().getString("ImPassword", "");
    }

    public static void setImPassword(String password) {
        putString(getConfigPrefs(), "ImPassword", password);
    }

    public static void setImAdmin(boolean isAdmin) {
        putBoolean(getConfigPrefs(), "ImAdmin", isAdmin);
    }

    public static void setImBlocked(boolean blocked) {
        putBoolean(getConfigPrefs(), "ImBlocked", blocked);
    }

    public static void setUserTags(String tags) {
        putString(getConfigPrefs(), "UserTags", tags);
    }

    /**
     * The user's store ratings as the server last sent them (JSON), for the rating screens.
     */
    public static String getRatingInfoJson() {
        return getConfigPrefs().getString("RatingInfoJson", "");
    }

    public static void setRatingInfoJson(String json) {
        putString(getConfigPrefs(), "RatingInfoJson", json);
    }

    public static boolean hasEvaluated() {
        return getConfigPrefs().getBoolean("HasEvaluated", false);
    }

    public static void setHasEvaluated(boolean evaluated) {
        putBoolean(getConfigPrefs(), "HasEvaluated", evaluated);
    }

    public static boolean isContactInfoFilled() {
        return getConfigPrefs().getBoolean("ContactInfoFilled", false);
    }

    public static void setContactInfoFilled(boolean filled) {
        putBoolean(getConfigPrefs(), "ContactInfoFilled", filled);
    }

    /**
     * Server time of the winner list when the user last opened it.
     */
    public static int getWinnerListReadTime() {
        // 0 when never saved.
        return getConfigPrefs().getInt("WinnerListReadTime", 0);
    }

    public static void setWinnerListReadTime(int time) {
        putInt(getConfigPrefs(), "WinnerListReadTime", time);
    }

    public static boolean isFavoriteBoard(String fid) {
        // Exact string match against the stored set.
        return getConfigPrefs().getStringSet("FavoriteBoards", new HashSet<>()).contains(fid);
    }

    public static boolean isUserPageGuideShown() {
        return getMachinePrefs().getBoolean("UserPageGuideShown", false);
    }

    public static void setUserPageGuideShown(boolean shown) {
        putBoolean(getMachinePrefs(), "UserPageGuideShown", shown);
    }

    /**
     * The day ("yyyy-MM-dd") the notification warning was last dismissed, "" if never.
     */
    public static String getLastNotifyDate() {
        return getMachinePrefs().getString("LastNotifyDate", "");
    }

    public static void savePushCount(int count) {
        putInt(getConfigPrefs(), "PushCount", count);
    }

    //region =================== shared prefs method ==================================================

    private static void putString(SharedPreferences sp, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void putStringSet(SharedPreferences sp, String key, Set set) {
        // Stores the caller's set; callers build a new HashSet rather than passing one obtained
        // from getStringSet.
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    private static void putStringList(SharedPreferences sp, String key, List list, String connector) {
        // TextUtils.join uses each element's toString, so items are stored as text joined by
        // connector; an empty list stores "".
        String join = TextUtils.join(connector, list);
        putString(sp, key, join);
    }

    private static ArrayList getStringList(SharedPreferences sp, String key, String connector) {
        // TextUtils.split returns an empty array for "", unlike String.split, so a missing key
        // gives an empty list. The result is wrapped in a new ArrayList so callers can add and
        // remove.
        String s = sp.getString(key, "");
        String[] arr = TextUtils.split(s, connector);
        return new ArrayList<>(Arrays.asList(arr));
    }

    private static void putInt(SharedPreferences sp, String key, int value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private static void putLong(SharedPreferences sp, String key, long value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    private static void putBoolean(SharedPreferences sp, String key, boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    private static void removeKey(SharedPreferences sp, String key) {
        // Removes the key, so later reads fall back to their defaults.
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.apply();
    }

    private static void removeConfigKey(String key) {
        // Shorthand for removing a key from config.ini.
        removeKey(getConfigPrefs(), key);
    }

    //endregion

    public static void saveChangeStageDate(long longDate) {
        // Turns millis into seconds for DateUtil.startOfDay, then multiplies the result back into
        // millis before storing it.
        longDate = longDate / 1000;
        longDate = (long) DateUtil.startOfDay(longDate);
        longDate *= 1000;
        putLong(getMachinePrefs(), "ChangeStageDate", longDate);
    }

    public static long getChangeStageDate() {
        // With nothing stored, the default is today's value, computed the same way as in
        // saveChangeStageDate, so a stage that never changed reads as having changed today.
        long longDate = System.currentTimeMillis() / 1000;
        longDate = (long) DateUtil.startOfDay(longDate);
        longDate *= 1000;
        long result = getMachinePrefs().getLong("ChangeStageDate", longDate);
        return result;
    }

    public static void saveCommonMedicatesAsync(CommonMedicateData data) {
        Completable.fromAction(() -> saveCommonMedicates(data))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void saveCommonMedicates(CommonMedicateData data) {
        // Stored as raw JSON under "CommonMedicates", the string that getCommonMedicates returns.
        String json = BeanConverter.toJson(data);
        putString(getMachinePrefs(), "CommonMedicates", json);
    }
}
