package com.evnotra.ivfassist.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.bznettools.BaseApiInterceptor;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Sends every request of TServer to its service. The base-url header of a TServer method names the
 * service (api, common, account, bbs, upfile, label, and crazy and show of the older interface);
 * all of them are served by the one server of ApiConfig. The user is known by the access token.
 */
public class ApiRequestInterceptor extends BaseApiInterceptor {

    public static final String HEADER_BASE_URL = "base-url";

    public ApiRequestInterceptor(Context context) {
        super(context);
    }

    /**
     * The service's host, scheme and port replace those of the placeholder base URL. Paths are
     * the same on every service.
     */
    @Override
    protected void addExtraParams(Request request, HttpUrl.Builder urlBuilder) {
        HttpUrl host = HttpUrl.get(getServiceUrl(request.header(HEADER_BASE_URL)));
        urlBuilder.scheme(host.scheme()).host(host.host()).port(host.port());
    }

    /**
     * The address of a service by its base-url key. api, common, account, bbs, upfile and label
     * (and crazy and show of the older interface) are all served by the one server of ApiConfig.
     */
    static String getServiceUrl(String key) {
        return ApiConfig.getServerUrl();
    }

    @Override
    protected String getAccessToken(Context context, String requestUrl) {
        return PrefsUtil.getAccessToken();
    }

    @Override
    protected String getAppVersion(Context context) {
        return UserAgentUtil.getVersionName(context);
    }

    @Override
    protected String getUserAgent(Context context) {
        return UserAgentUtil.buildUserAgent(context, null);
    }

    /**
     * No credential besides the access token is kept, so no __l is sent.
     */
    @Override
    protected String getLoginToken(Context context) {
        return null;
    }

    @Override
    protected String getPlatform(Context context) {
        return "android";
    }

    @SuppressLint("HardwareIds")
    @Override
    protected String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
