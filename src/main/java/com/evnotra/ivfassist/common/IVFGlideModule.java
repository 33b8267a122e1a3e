/*
 * Plugs OkHttp into Glide as the network loader for GlideUrl images. registerComponents builds one
 * OkHttp client with the platform trust store and the default hostname verifier. It then registers
 * a factory that hands that client to every OkHttpModelLoader. Each load gets a fresh
 * OkHttpStreamFetcher, which sends the URL and its headers asynchronously and passes the response
 * stream back to Glide. The fetcher keeps the call, body and stream it opens, so Glide's later
 * cancel and cleanup calls can stop the request and release them.
 */
package com.evnotra.ivfassist.common;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This Glide module loads GlideUrl images through OkHttp and sends the model's headers with each
 * request.
 */
@GlideModule
public class IVFGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older-style module
        // declarations, so configuration comes from annotated modules such as this one.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A failure building the client surfaces here as a RuntimeException, during Glide's setup.
        OkHttpClient okHttpClient = HttpClients.createClient();

        // One client is shared by every loader the factory builds. Prepended, not replacing, so
        // Glide's own GlideUrl loader stays behind it.
        registry.prepend(GlideUrl.class, InputStream.class,
                new OkHttpModelLoader.OkHttpModelLoaderFactory(okHttpClient));
    }

    public static abstract class HttpClients {
        static OkHttpClient createClient() {
            try {
                // Use the platform's default trust managers.
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                // Build an OkHttp client with this TLS setup.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The cast assumes the first trust manager the factory returned is an
                // X509TrustManager. A ClassCastException would be wrapped by the catch below like
                // any other failure.
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                builder.hostnameVerifier(((hostname, session) -> verifyHost(hostname, session)));

                return builder.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static boolean verifyHost(String hostname, SSLSession session) {
            // Delegates to the same hostname check that HttpsURLConnection uses by default.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }


    public static class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

        /**
         * The default factory for {@link OkHttpModelLoader}s.
         */
        public static class OkHttpModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

            private Call.Factory callFactory;

            OkHttpModelLoaderFactory(Call.Factory callFactory) {
                this.callFactory = callFactory;
            }

            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new OkHttpModelLoader(callFactory);
            }

            @Override
            public void teardown() {
                // Do nothing, this instance doesn't own the client.
            }
        }

        private final Call.Factory callFactory;

        OkHttpModelLoader(Call.Factory client) {
            this.callFactory = client;
        }

        /**
         * The GlideUrl itself is the LoadData's source key. Width, height and options play no part
         * in fetching.
         */
        public LoadData<InputStream> buildData(GlideUrl model, int width, int height, Options options) {
            return new LoadData<InputStream>(model,
                    new OkHttpStreamFetcher(callFactory, model));
        }


        public boolean handlesModel(GlideUrl url) {
            // Every GlideUrl is accepted.
            return true;
        }

        /**
         * Glide calls these interface methods; they simply forward to buildData and handlesModel.
         */
        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
            return buildData(model, width, height, options);
        }

        @Override
        public boolean handles(GlideUrl url) {
            return handlesModel(url);
        }
    }


    /**
     * A DataFetcher that retrieves an {@link InputStream} for a Url.
     */
    public static class OkHttpStreamFetcher implements DataFetcher<InputStream>  {
        private final Call.Factory callFactory;
        private final GlideUrl model;
        /**
         * stream and responseBody are assigned on OkHttp's callback thread and read later by
         * cleanup.
         */
        InputStream stream;
        ResponseBody responseBody;
        /**
         * Volatile because cancel can run on a different thread from the one that assigned the
         * call in loadData.
         */
        private volatile Call call;

        OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl model) {
            this.callFactory = callFactory;
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // Header values are escaped before being added, because OkHttp's addHeader throws on
            // values with control or non-ASCII characters. Keys are added as given.
            Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
            for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
                String key = headerEntry.getKey();
                String val = escapeNonPrintable(headerEntry.getValue());
                requestBuilder.addHeader(key, val);
            }
            Request request = requestBuilder.build();
            call = callFactory.newCall(request);
            // enqueue returns at once. OkHttp later calls exactly one of onFailure or onResponse
            // on a worker thread, and that method reports to Glide.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
                        Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
                    }
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    responseBody = response.body();
                    // A response without a body, or with a status outside 200 to 299, is reported
                    // as an HttpException carrying the status message and code.
                    if (response.isSuccessful() && responseBody != null) {
                        long contentLength = responseBody.contentLength();
                        // Glide's ContentLengthInputStream uses the declared length for
                        // available() and to check how many bytes the reads return.
                        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                        callback.onDataReady(stream);
                    } else {
                        callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    }
                }
            });
        }

        @Override
        public void cleanup() {
            try {
                // Either field may still be null if the call failed or was cancelled before a
                // response arrived.
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // Ignored
            }
            if (responseBody != null) {
                responseBody.close();
            }
        }

        @Override
        public void cancel() {
            // Copied to a local so the null check and the cancel act on the same call, even if
            // another thread reassigns the field in between.
            Call local = call;
            if (local != null) {
                local.cancel();
            }
        }

        @Override
        public Class getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }

        private static String escapeNonPrintable(String str) {
            StringBuilder escaped = new StringBuilder();
            int len = str.length();
            for (int i = 0; i < len; i++) {
                char c = str.charAt(i);
                if (c > 31 && c < 127) {
                    escaped.append(c);
                } else {
                    escaped.append(String.format("\\u%04x", (int) c));
                }
            }
            return escaped.toString();
        }
    }

}
