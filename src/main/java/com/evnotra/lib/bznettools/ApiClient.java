/*
 * Builds Retrofit instances that all run on one OkHttpClient, created lazily and shared across the
 * process. The client is made on the first createRetrofit call with that call's interceptor, so
 * interceptors passed in later calls are not used. Each Retrofit still gets its own converter and
 * its own lifecycle-bound call adapter. Requests pass through the given interceptor, then
 * RetryInterceptor, then Stetho as a network interceptor.
 */
package com.evnotra.lib.bznettools;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class ApiClient {

    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    private static synchronized OkHttpClient getClient(BaseApiInterceptor interceptor) {
        if (client == null) client = buildClient(interceptor);
        return client;
    }

    /**
     * 不单独设置连接池, 使用默认连接池
     */
    private static OkHttpClient buildClient(BaseApiInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so RetryInterceptor receives
        // the request already rewritten by the given interceptor, and Stetho, as a network
        // interceptor, sees it last.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .hostnameVerifier((hostname, session) -> verifyHostname(hostname, session))
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(interceptor)
                .addInterceptor(new RetryInterceptor(3));/**错误重新连接*/
        return builder.build();
    }

    /**
     * Delegates to the platform's default verifier, so hostnames are checked exactly as
     * HttpsURLConnection would check them.
     */
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Every Retrofit built here shares that client. The lifecycle provider and the error messages
     * are per Retrofit, through the call adapter.
     */
    public static Retrofit createRetrofit(String baseUrl, LifecycleProvider lifecycleProvider, BaseApiInterceptor interceptor, Map errorMessages) {
        Retrofit.Builder builder = new Retrofit.Builder();
        return builder.baseUrl(baseUrl)
                .client(getClient(interceptor))
                .addConverterFactory(BaseFileConverterFactory.createDefault())
                .addCallAdapterFactory(LifecycleCallAdapterFactory.create(lifecycleProvider, errorMessages))
                .build();
    }
}
