/*
 * Static helpers for the networking classes: debug logging gated by NetLogConfig.debug, reading a
 * request body as text for signing, a connectivity check, conversion of an object to a string map,
 * and MD5 hex. bodyToString relies on writeFormParts and getPartName to turn a multipart body into
 * key=value pairs. Parts that are not plain form fields are left out.
 */
package com.evnotra.lib.bznettools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

public abstract class HelperUtils {

    static void logInfo(String info) {
        if (NetLogConfig.debug) Log.i("BzNetTool", info != null ? info : "");
    }

    static void logError(String info) {
        if (NetLogConfig.debug) Log.e("BzNetTool", info != null ? info : "");
    }

    /**
     * A null body gives an empty string; an IOException gives the literal text below, which the
     * caller then signs like any other body.
     */
    static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            if (body != null) {
                if (body instanceof MultipartBody) {
                    writeFormParts(buffer, (MultipartBody) body);
                } else {
                    body.writeTo(buffer);
                }
                return buffer.readUtf8();
            }
            return "";
        } catch (final IOException e) {
            return "did not work";
        }
    }

    // 将 multipart 中的普通表单字段以 key=value&key=value 的形式写出
    private static void writeFormParts(Buffer buffer, MultipartBody multipartBody) throws IOException {
        int count = 0;
        for (int i = 0, size = multipartBody.parts().size(); i < size; i++) {
            MultipartBody.Part mPart = multipartBody.part(i);
            String key = HelperUtils.getPartName(mPart);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (count > 0) {
                buffer.writeUtf8("&");
            }
            buffer.writeUtf8(key + "=");
            mPart.body().writeTo(buffer);
            count++;
        }
    }

    private static String getPartName(MultipartBody.Part part) {
        String name = null;
        // Only parts whose body has no content type get a name, so file parts return null and are
        // skipped by the caller.
        if (part.body().contentType() == null) {
            // No content type - likely a normal form POST param.
            Headers headers = part.headers();
            if (headers != null) {
                String content = headers.get("Content-Disposition");
                if (content != null) {
                    // For form-data; name="a", the token name="a" splits into two pieces and loses
                    // its quotes, giving a. A name that itself contains = splits into more pieces
                    // and is not found.
                    for (String token : content.split(";")) {
                        String[] pair = token.trim().split("=");
                        if (pair.length == 2 && pair[0].equals("name")) {
                            name = pair[1].replace("\"", "");
                            break;
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * 检测网络是否可用.
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        NetworkInfo networkinfo = connMgr.getActiveNetworkInfo();
        // A missing ConnectivityManager or no active network counts as unavailable.
        return networkinfo != null && networkinfo.isAvailable();
    }

    /**
     * Same JSON round trip as the TEntity form converter: flat objects only, with values read as
     * strings.
     */
    public static Map toMap(Object object) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(gson.toJson(object), type);
    }

    /**
     * Returns 32 lowercase hex digits of the UTF-8 bytes; a byte below 0x10, such as 0x0a, is
     * padded to "0a".
     */
    public static String md5(String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (byte aMessageDigest : messageDigest) {
                int h = aMessageDigest & 0xFF;
                if (h < 0x10)
                    hexString.append("0");
                hexString.append(Integer.toHexString(h));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

}
