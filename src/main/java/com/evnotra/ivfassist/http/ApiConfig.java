package com.evnotra.ivfassist.http;

import android.text.TextUtils;

import com.evnotra.ivfassist.util.PrefsUtil;

/**
 * Where the app's server is, and the web pages it opens.
 * <p>
 * Every service (the base-url keys of TServer) and every page lives on one server on this machine.
 * Its address comes from the system property {@link #PROP_SERVER_URL} (a full URL), else from
 * {@link #PROP_SERVER_PORT} on 127.0.0.1, else from {@link #DEFAULT_PORT}. The page links below are
 * taken from it once, when this class loads; the API host is read again for every request.
 * <p>
 * The environment (office 1, online 2, product 3) is the developer-mode switch kept in prefs; 0,
 * never set, counts as product. All three reach the same server here.
 */
public final class ApiConfig {

    public static final String PROP_SERVER_URL = "ivfassist.server.url";
    public static final String PROP_SERVER_PORT = "ivfassist.server.port";
    public static final String DEFAULT_PORT = "8380";

    public static final int ENV_OFFICE = 1;
    public static final int ENV_ONLINE = 2;
    public static final int ENV_PRODUCT = 3;

    public static final String BASE_URL = getServerUrl();
    public static final String webBaseUrl = BASE_URL;
    public static final String BBS_URL = BASE_URL + "bbs/";

    public static final String urlFeedBack = BASE_URL + "ivf/feedback/";
    public static final String hospitalUrl = BASE_URL + "ivf/hospital/detail/";
    public static final String recommendHospitalUrl = BASE_URL + "ivf/hospital/recommend/";
    public static final String HOSPITAL_URL = BASE_URL + "ivf/hospital/feedback/";
    public static final String HOSPITAL_LINK = BASE_URL + "ivf/hospital/intro/";
    public static final String HOSPITAL_SERVICE_URL = BASE_URL + "ivf/service/detail/";
    public static final String HOSPITAL_DOCTOR = BASE_URL + "ivf/hospital/doctor/";
    public static final String AVATAR_LINK = BASE_URL + "zhuanjia/hospital/";
    public static final String MAIL = BASE_URL + "zhuanjia/mail/";
    public static final String QUESTION_DETAIL_URL = BASE_URL + "zhuanjia/question/?id=";
    public static final String CONSULT_CARD_URL = BASE_URL + "zhuanjia/card/";
    public static final String FIND_DOCTOR_URL = BASE_URL + "zhuanjia/doctors/";
    public static final String ASK_RESULT_URL = BASE_URL + "zhuanjia/ask/result/";
    public static final String ASK_DOCTOR_RESULT_URL = BASE_URL + "zhuanjia/ask/doctor/result/";
    public static final String ASK_DOCTOR_URL = BASE_URL + "zhuanjia/ask/doctor/?id=";
    public static final String DOCTOR_HOME_URL = BASE_URL + "zhuanjia/doctor/?id=";
    public static final String DOCTOR_RECOMMEND_URL = BASE_URL + "zhuanjia/recommend/";
    public static final String CONVERSATION_SHARE_URL = BASE_URL + "zhuanjia/share/?question_id=";
    public static final String USER_PAGE_URL = BASE_URL + "zhuanjia/user/?id=";
    public static final String HELP_URL = BASE_URL + "ivf/drug/help/";
    public static final String DRUG_GUIDE_URL = BASE_URL + "ivf/drug/guide/";
    public static final String WITHDRAW_TERMS_URL = BASE_URL + "ivf/gift/withdraw/terms/";

    private ApiConfig() {
    }

    /**
     * The server's address, ending in "/".
     */
    public static String getServerUrl() {
        String url = System.getProperty(PROP_SERVER_URL);
        if (TextUtils.isEmpty(url)) {
            url = "http://127.0.0.1:" + System.getProperty(PROP_SERVER_PORT, DEFAULT_PORT) + "/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The developer-mode environment: 1 office, 2 online, 3 product.
     */
    public static int getEnvType() {
        int env = PrefsUtil.getEnvironment();
        return env == ENV_OFFICE || env == ENV_ONLINE ? env : ENV_PRODUCT;
    }

    public static int getEnvironment() {
        return getEnvType();
    }

    public static String getUserAgreementUrl() {
        return BASE_URL + "ivf/agreement/user/";
    }

    public static String getPrivacyPolicyUrl() {
        return BASE_URL + "ivf/agreement/privacy/";
    }

    public static String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    public static String getAgreementUrl() {
        return getUserAgreementUrl();
    }
}
