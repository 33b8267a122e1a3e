/*
 * Rewrites each outgoing request with a signature, fixed device parameters, login and access
 * tokens, a timestamp for GET requests and a User-Agent header, then passes it on. intercept
 * builds one HttpUrl.Builder and appends query parameters to it in a fixed order. Subclasses
 * supply the values through the abstract getters and can add parameters in addExtraParams. The
 * access-token lookup sees those added parameters.
 */
package com.evnotra.lib.bznettools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seedit.util.Crypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseApiInterceptor implements Interceptor {

    private final Context context;

    /**
     * Filled once in the constructor, so platform, device id and version stay fixed for this
     * interceptor's lifetime.
     */
    private final HashMap commonParams;
    private final String userAgent;

    public BaseApiInterceptor(Context context) {
        this.context = context.getApplicationContext();
        // The abstract getters run from this constructor, before a subclass's own constructor
        // body, so their implementations must not rely on the subclass's fields.
        commonParams = buildCommonParams();
        userAgent = getUserAgent(this.context);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // Signs the unmodified request, so seedit_signature is added first and covers none of the
        // parameters appended after it.
        signRequest(request, getChannel(context), urlBuilder);//请求签名

        for(String key : (Set<String>) commonParams.keySet()) {
            urlBuilder.addQueryParameter(key, (String) commonParams.get(key));
        }
        /**
         * 登录 token
         */
        String loginToken = getLoginToken(context);
        if (!TextUtils.isEmpty(loginToken)) urlBuilder.addQueryParameter("__l", loginToken);
        /**
         * 时间戳, 仅 GET 请求添加
         */
        if ("GET".equalsIgnoreCase(request.method()))
            urlBuilder.addQueryParameter("__time", System.currentTimeMillis() / 1000L + "");

        Request.Builder builder = request.newBuilder();
        // Runs after the common params, token and timestamp, so the URL passed to getAccessToken
        // below also contains whatever this adds.
        addExtraParams(request, urlBuilder);

        /**
         * access_token 根据当前拼接好的 url 获取
         */
        String access_token = getAccessToken(context, urlBuilder.toString());
        if (!TextUtils.isEmpty(access_token)) urlBuilder.addQueryParameter("access_token", access_token);

        HttpUrl o_url = urlBuilder.build();
        HelperUtils.logInfo("method:" + request.method() + ";final Url: " + o_url);
        builder.url(o_url);

        // header replaces any User-Agent the caller set; a null from getUserAgent is sent as an
        // empty value.
        builder.header("User-Agent", userAgent != null ? userAgent : "");

        request = builder.build();
        return chain.proceed(request);
    }

    private HashMap buildCommonParams() {
        HashMap params = new HashMap<String, String>(3);
        /*-----------------------全局参数,放入url内---------------------------*/
        /**
         * 手机平台
         */
        putIfNotEmpty(params, "__p", getPlatform(context));
        /**
         * 手机唯一id
         */
        putIfNotEmpty(params, "__p2", getDeviceId(context));
        putIfNotEmpty(params, "__t", "a");
        /**
         * 版本号
         */
        putIfNotEmpty(params, "__v", getAppVersion(context));
        return params;
    }

    private void putIfNotEmpty(Map params, String key, String value) {
        if (!TextUtils.isEmpty(value))
            params.put(key, value);
    }

    /**
     * 请求签名
     *
     * @see #sortAndJoinParams
     */
    private void signRequest(Request request, String channel, HttpUrl.Builder builder) {
        // A method other than POST, PUT, GET or DELETE signs an empty parameter string.
        String postData = "";
        if ("POST".equalsIgnoreCase(request.method()) || "PUT".equalsIgnoreCase(request.method())) {
            postData = HelperUtils.bodyToString(request.body()).replaceAll("\\+", "%20");
        } else if ("GET".equalsIgnoreCase(request.method()) || "DELETE".equalsIgnoreCase(request.method())) {
            String queryString = request.url().encodedQuery();
            postData = queryString == null ? "" : queryString.replaceAll("\\+", "%20");
        }
        postData = sortAndJoinParams(postData);
        // The signed text is the lowercase MD5 hex of the sorted params, then the epoch seconds
        // and then the channel, joined by underscores, before Crypt.encode.
        postData = HelperUtils.md5(postData) + "_" + System.currentTimeMillis() / 1000L + "_" + channel;
        postData = Crypt.encode(postData);
        builder.addQueryParameter("seedit_signature", postData);
    }

    /**
     * Example: "b=2&a=1&c" becomes "a=1&b=2&c=". Keys sort as plain strings, a repeated key keeps
     * its last value, and a pair containing more than one = is dropped.
     */
    private String sortAndJoinParams(String paramString) {
        if (paramString.trim().isEmpty()) {
            return "";
        }
        String[] paramArr = paramString.split("&");
        Map<String, String> map = new HashMap<>();
        for (String param : paramArr) {
            String[] keyValue = param.split("=");
            if (keyValue.length == 2) {
                map.put(keyValue[0], keyValue[1]);
            } else if (keyValue.length == 1) {
                map.put(keyValue[0], "");
            }
        }

        Set<String> keySet = map.keySet();
        List<String> keyList = new ArrayList<>(keySet);
        Collections.sort(keyList);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(map.get(key));
        }
        return sb.toString();
    }

    protected void setHostAndScheme(String baseUrl, HttpUrl.Builder builder) {
        String[] txt = baseUrl.split("://");
        String[] txt_urlHost = txt[1].split("/");
        //host
        Log.d("BzNetTool", "host: " + txt_urlHost[0]);
        builder.host(txt_urlHost[0]);

        //scheme
        if (txt[0].toLowerCase().equals("https")) {
            builder.scheme("https");
            builder.port(443);
        } else if (txt[0].toLowerCase().equals("http")) {
            builder.scheme("http");
            builder.port(80);
        }
    }

    /**
     * Receives the URL after every other parameter has been added; a null or empty result adds no
     * access_token.
     */
    protected abstract String getAccessToken(Context context, String requestUrl);

    protected abstract String getAppVersion(Context context);

    protected abstract String getUserAgent(Context context);

    /**
     * 获取用户登陆后的凭证
     */
    protected abstract String getLoginToken(Context context);

    protected abstract String getPlatform(Context context);

    protected abstract String getDeviceId(Context context);


    protected String getChannel(Context context) {
        return channel.ChannelReader.getChannel(context);
    }


    protected abstract void addExtraParams(Request request, HttpUrl.Builder urlBuilder);
}
