package com.evnotra.ivfassist.util;

import android.text.TextUtils;

import com.evnotra.ivfassist.http.ApiConfig;

/**
 * Image addresses: a user's avatar by uid, and server image paths made absolute.
 */
public abstract class ImageUrlUtil {

    /** The avatar of user uid, served by the forum's user center. */
    public static String getAvatarUrl(int uid) {
        return ApiConfig.BASE_URL + "ucenter/avatar.php?uid=" + uid + "&size=middle";
    }

    /**
     * An image address as it can be loaded: "//host/x" gets "https:", a path without a scheme
     * is taken relative to the server, anything else is kept. Null gives "".
     */
    public static String format(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        if (!url.contains("://")) {
            return ApiConfig.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
        }
        return url;
    }
}
