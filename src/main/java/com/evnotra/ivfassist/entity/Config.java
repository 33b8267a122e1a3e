/*
 * Holds the app configuration as public fields with one nested type per section. Integer flags are
 * read through boolean accessors that compare with 1. Several accessors never return null: a
 * missing link becomes "", a missing other_entry a fresh empty OtherEntry, and a missing entry
 * list an immutable empty list. Splash ads are StartEntity items checked against the device clock
 * in Unix seconds.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.R;

import java.util.Collections;
import java.util.List;

/**
 * 应用配置 (ivf/restful/config.json): splash ads, entries, switches and links. Flags are 1 for on.
 * Times are Unix seconds.
 */
public class Config implements JsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * 启动页广告
     */
    public List<StartEntity> start;
    /**
     * Seconds in the background before the splash ad shows again.
     */
    public long splash_ad_interval = 720;
    /**
     * Each of these flags counts as on only when it is exactly 1, through its accessor below; 0,
     * any other value or an absent field is off.
     */
    public int splash_ad_enable;
    public int hide_splash_skip_btn;
    public int ad_type4_no_limit;
    public int hide_clinic;
    public int in_reviewing;
    public int crazy_auth;

    public HospitalTag hospital_tag;
    public AdIds ad_ids;
    public HomeSignInEntity home_sign_in;
    public HospitalGuideStages hospital_guide_index;
    /**
     * Starts as an empty guide rather than null; its isEmpty is true until a title or link is set.
     */
    public HospitalGuideIndex hospital_guide_examine = new HospitalGuideIndex();
    public HospitalGuideIndex hospital_guide_reproductive;
    public List<HomeQuestionEntry> home_question_entry;
    public HomeGongLueWeiXin home_gonglue_weixin;
    public LinkEntity home_sgq;
    public ImageLinkEntity childtemple_top_ad;
    public List<SettingEntity> setting;
    /**
     * wechat and phone start as "" rather than null.
     */
    public String wechat = "";
    public String phone = "";
    public YanJiuSheng yan_jiu_sheng;
    public List<String> a_store;
    public OtherEntry other_entry;
    public int find_slideshow_id;
    public int find_bottom_id;
    public String pregnancy_consultant_link = "";

    public boolean hideClinic() {
        return hide_clinic == 1;
    }

    public boolean isInReviewing() {
        return in_reviewing == 1;
    }

    public boolean hasSplashAdEnable() {
        return splash_ad_enable == 1;
    }

    public boolean hidenSplashSkipBtn() {
        return hide_splash_skip_btn == 1;
    }

    public boolean isShowADType4NoLimit() {
        return ad_type4_no_limit == 1;
    }

    public boolean showCrazyAuth() {
        return crazy_auth == 1;
    }

    /**
     * Defaults to 720 seconds, 12 minutes, when the config gives no value.
     */
    public long getSplashAdInterval() {
        return splash_ad_interval;
    }

    public List<StartEntity> getStart() {
        return start;
    }

    public String getWechat() {
        return wechat;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getA_store() {
        return a_store;
    }

    public YanJiuSheng getYan_jiu_sheng() {
        return yan_jiu_sheng;
    }

    public int getFind_slideshow_id() {
        return find_slideshow_id;
    }

    public int getFind_bottom_id() {
        return find_bottom_id;
    }

    @NonNull
    public String getPregnancyConsultantLink() {
        // null becomes "" so callers can use the link without a null check.
        return pregnancy_consultant_link == null ? "" : pregnancy_consultant_link;
    }

    @NonNull
    public OtherEntry getOther_entry() {
        // When other_entry is null, each call returns a new empty OtherEntry that is not stored,
        // so changes made to it are lost.
        return other_entry == null ? new OtherEntry() : other_entry;
    }

    @NonNull
    public List<EntryBean> optForumEntrys() {
        return nonNull(getOther_entry().forum);
    }

    @NonNull
    public List<EntryBean> optInSideEntrys() {
        return nonNull(getOther_entry().inside);
    }

    @NonNull
    public List<EntryBean> optOutSideEntrys() {
        return nonNull(getOther_entry().outside);
    }

    /**
     * Shared by the three opt*Entrys methods. Collections.emptyList is immutable, so callers must
     * not add to a list returned for a missing section.
     */
    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * 启动页广告. type 4 opens data as a link by itself; start_type 1 opens start_data as a web
     * page, 2 as a thread id.
     */
    public static class StartEntity implements JsonTag {
        private static final long serialVersionUID = 1L;
        /**
         * Marker id of the SDK placeholder that getSDKAD builds and isSDKAd tests for.
         */
        public static final String SDK_AD_ID = "sdk";

        public String id;
        public String title;
        public String pic_url;
        public String data;
        public int type;
        public int start_type;
        public String start_data;
        /**
         * Seconds the ad stays on screen.
         */
        public int stop_time = 3;
        /**
         * start_time and end_time are Unix seconds, compared with the clock in isCurrentRightAdv
         * and isExpired.
         */
        public long start_time;
        public long end_time;
        public int is_force;
        public int is_half_screen;

        /**
         * The entry that stands for an ad from the SDK, which has no picture of its own.
         */
        public static StartEntity getSDKAD() {
            // Only id is set; the rest keep their defaults, e.g. stop_time 3 and type 0.
            StartEntity entity = new StartEntity();
            entity.id = SDK_AD_ID;
            return entity;
        }

        public boolean isSDKAd() {
            // equals is called on the constant, so a null id gives false instead of throwing.
            return SDK_AD_ID.equals(id);
        }

        public boolean isForceAD() {
            return is_force == 1;
        }

        public boolean isHalfScreen() {
            return is_half_screen == 1;
        }

        /**
         * Inclusive at both ends.
         */
        public boolean isCurrentRightAdv() {
            // Milliseconds divided by 1000 give whole seconds to match start_time and end_time.
            // With start_time 100 and end_time 200, now 100 and now 200 are both current; 201 is
            // not.
            long now = System.currentTimeMillis() / 1000;
            return now >= start_time && now <= end_time;
        }

        public boolean isExpired() {
            // Strictly after end_time, so at now equal to end_time the ad is both current and not
            // expired; before start_time it is neither current nor expired.
            return System.currentTimeMillis() / 1000 > end_time;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getStop_time() {
            return stop_time;
        }

        public int getStart_type() {
            return start_type;
        }

        public String getStart_data() {
            return start_data;
        }
    }

    /**
     * 医院标签: a new dateline marks new content for the hospital tab.
     */
    public static class HospitalTag implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int dateline;
        public String content;
    }

    public static class AdIds implements JsonTag {
        private static final long serialVersionUID = 1L;
        /**
         * 信息流固定广告位, 0 for none.
         */
        public int feeds_hard_id;
    }

    /**
     * 签到入口, shown when show is 1.
     */
    public static class HomeSignInEntity implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int show;
        public String url;
    }

    /**
     * One hospital guide per treatment stage.
     */
    public static class HospitalGuideStages implements JsonTag {
        private static final long serialVersionUID = 1L;
        public HospitalGuideIndex stage_out;
        public HospitalGuideIndex stage_testing;
        public HospitalGuideIndex stage_drug;
        public HospitalGuideIndex stage_egg;
        public HospitalGuideIndex stage_transfer;
        public HospitalGuideIndex stage_graduation;
    }

    /**
     * 医院顾问卡片
     */
    public static class HospitalGuideIndex implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String title;
        public String adviser_title;
        public String adviser_name;
        public String avatar;
        public String btn_word;
        public String jump_link;
        public List<String> tags;

        /**
         * Nothing to show: no title and no link.
         */
        public boolean isEmpty() {
            // Both title and jump_link must be null or empty; either one set makes the guide
            // non-empty.
            return TextUtils.isEmpty(title) && TextUtils.isEmpty(jump_link);
        }
    }

    /**
     * 首页问卷入口. title holds ";"-separated variants.
     */
    public static class HomeQuestionEntry implements JsonTag {
        private static final long serialVersionUID = 1L;
        /**
         * Starts as "" rather than null.
         */
        public String title = "";
        public String btn_text;
        public String url;
    }

    public static class HomeGongLueWeiXin implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String title;
        public String url;
    }

    public static class LinkEntity implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String url;
    }

    public static class ImageLinkEntity implements JsonTag {
        private static final long serialVersionUID = 1L;
        /**
         * Starts as "" rather than null.
         */
        public String img = "";
        public String url;
    }

    /**
     * 研究生入口, shown when show is 1.
     */
    public static class YanJiuSheng implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int show;
        public String yanjiusheng_url;
    }

    public static class OtherEntry implements JsonTag {
        private static final long serialVersionUID = 1L;
        public List<EntryBean> forum;
        public List<EntryBean> inside;
        public List<EntryBean> outside;

        /**
         * Returns forum as stored, possibly null; optForumEntrys is the null-safe way to read it.
         */
        public List<EntryBean> getForum() {
            return forum;
        }
    }

    /**
     * 入口: an icon and a title that open url.
     */
    public static class EntryBean implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String title;
        public String sub_title;
        public String icon;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 设置页条目. Entries from the config open url; the built-in ones are marked by kind.
     */
    public static class SettingEntity implements JsonTag {
        private static final long serialVersionUID = 1L;
        /**
         * kind values of the built-in entries. An entity not made by create keeps kind 0, which
         * matches none of them, so every is* check is false for entries from the config.
         */
        private static final int KIND_FEEDBACK = 1;
        private static final int KIND_PRIVACY_ABSTRACT = 2;
        private static final int KIND_PRIVACY = 3;
        private static final int KIND_AGREEMENT = 4;
        private static final int KIND_PERSONAL_INFO = 5;
        private static final int KIND_THIRD_INFO = 6;
        private static final int KIND_VERSION = 7;

        public String name;
        public String icon;
        public String url;
        /**
         * Both transient, so Java serialization skips them; iconRes holds a drawable resource id
         * set by create and stays 0 otherwise.
         */
        public transient int iconRes;
        private transient int kind;

        /**
         * A built-in entry gets a name, a kind and the shared setting icon; url and icon stay
         * null.
         */
        private static SettingEntity create(String name, int kind) {
            SettingEntity entity = new SettingEntity();
            entity.name = name;
            entity.kind = kind;
            entity.iconRes = R.drawable.ic_setting_item;
            return entity;
        }

        public static SettingEntity getFeedback() {
            return create("意见反馈", KIND_FEEDBACK);
        }

        public static SettingEntity getPrivacyAgreementAbstract() {
            return create("隐私政策摘要", KIND_PRIVACY_ABSTRACT);
        }

        public static SettingEntity getPrivacyAgreement() {
            return create("隐私政策", KIND_PRIVACY);
        }

        public static SettingEntity getAgreement() {
            return create("用户协议", KIND_AGREEMENT);
        }

        public static SettingEntity getPersonalInfoList() {
            return create("个人信息收集清单", KIND_PERSONAL_INFO);
        }

        public static SettingEntity getThirdInfoList() {
            return create("第三方信息共享清单", KIND_THIRD_INFO);
        }

        public static SettingEntity getVersion() {
            return create("当前版本", KIND_VERSION);
        }

        /**
         * Each check tests one kind value, so at most one of them is true for any entity.
         */
        public boolean isFeedback() {
            return kind == KIND_FEEDBACK;
        }

        public boolean isPrivacyAgreementAbstract() {
            return kind == KIND_PRIVACY_ABSTRACT;
        }

        public boolean isPrivacyAgreement() {
            return kind == KIND_PRIVACY;
        }

        public boolean isAgreement() {
            return kind == KIND_AGREEMENT;
        }

        public boolean isPersonalInfoList() {
            return kind == KIND_PERSONAL_INFO;
        }

        public boolean isThirdInfoList() {
            return kind == KIND_THIRD_INFO;
        }

        public boolean isVersion() {
            return kind == KIND_VERSION;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getUrl() {
            return url;
        }
    }
}
