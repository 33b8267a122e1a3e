/*
 * Keeps one OkHttpClient for the app and turns each map-based call into an OkHttp request. GET and
 * DELETE put the map into the URL through withQuery, POST and PUT send it as a form through
 * formOf, and the two image uploads build a multipart body in postImage. Every path ends in
 * execute, which runs the call synchronously on the calling thread and reads the whole body as
 * text.
 */
package com.evnotra.ivfassist.http;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.entity.ImageUploadParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The blocking client of the older forum requests: each call sends the parameters (in the query
 * for GET and DELETE, as a form otherwise) and returns the response text, or null when no answer
 * came. Requests carry the same signature, access token and host as the API (ApiRequestInterceptor).
 * Run it off the main thread, e.g. through HttpTask.
 */
public class HttpClient implements CrazyHttpClient {

    /**
     * Created once by getInstance and never replaced, so the interceptor keeps the application
     * context taken from the first caller.
     */
    private static HttpClient instance;

    private final OkHttpClient client;

    private HttpClient(Context context) {
        // Timeouts are 10 s to connect, 15 s between reads and 60 s for sending the body.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new ApiRequestInterceptor(context))
                .build();
    }

    /**
     * Synchronized so that two threads cannot build two clients; later calls ignore their context
     * argument.
     */
    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String doGet(@NonNull String url, @Nullable Map<String, String> map) {
        return execute(new Request.Builder().url(withQuery(url, map)).get().build());
    }

    @Override
    public String doPost(String url, Map<String, String> map) {
        return execute(new Request.Builder().url(url).post(formOf(map)).build());
    }

    @Override
    public String doPut(String url, Map<String, String> map) {
        return execute(new Request.Builder().url(url).put(formOf(map)).build());
    }

    @Override
    public String doDelete(String url, Map<String, String> map) {
        return execute(new Request.Builder().url(withQuery(url, map)).delete().build());
    }

    @Override
    public String doPostImage(String url, Bitmap bitmap, ImageUploadParams imageUploadParams) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is re-encoded in memory as JPEG at quality 90, so the upload is always JPEG
        // named image.jpg, whatever the bitmap came from.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        RequestBody file = RequestBody.create(out.toByteArray(), MediaType.parse("image/jpeg"));
        return postImage(url, file, "image.jpg", imageUploadParams);
    }

    @Override
    public String doPostImage(String url, String imageLocalPath, ImageUploadParams imageUploadParams) {
        File image = new File(imageLocalPath);
        // The file is read only when execute writes the request body, so a missing or unreadable
        // path ends as an IOException there and a null result.
        RequestBody file = RequestBody.create(image, MediaType.parse("image/*"));
        return postImage(url, file, image.getName(), imageUploadParams);
    }

    private String postImage(String url, RequestBody file, String fileName, ImageUploadParams params) {
        // The image always goes in the part named file; the other fields follow it only when
        // params is not null.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, file);
        if (params != null) {
            addPart(builder, "class", params.classType);
            addPart(builder, "forcename", params.forcename);
            addPart(builder, "authkey", params.authkey);
            addPart(builder, "callback", params.callback);
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    /**
     * A null field is left out of the form instead of being sent empty.
     */
    private static void addPart(MultipartBody.Builder builder, String name, String value) {
        if (value != null) {
            builder.addFormDataPart(name, value);
        }
    }

    private static HttpUrl withQuery(String url, Map<String, String> map) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, and nothing here
        // catches it.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Values are URL-encoded, and a null value gives the bare key with no equals sign,
                // unlike formOf, which drops such entries.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private static RequestBody formOf(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private String execute(Request request) {
        // The body is returned for any HTTP status, so an error page also comes back as text;
        // try-with-resources closes the response even when reading fails.
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            // A timeout or lost connection becomes null, which callers must check.
            return null;
        }
    }
}
