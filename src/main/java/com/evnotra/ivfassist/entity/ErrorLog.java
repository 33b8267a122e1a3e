/*
 * Builds an error report stamped with device and app details. Field initializers set platform and
 * mobile, then the constructor fills the OS release, the app version from the given Context, and
 * the saved network IP. The caller sets type, url, method and message.
 */
package com.evnotra.ivfassist.entity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.util.PrefsUtil;

import app.util.ChannelUtil;

//错误日志类
public class ErrorLog implements JsonTag {
    /**
     * Not applied anywhere in this class; message is stored at whatever length the caller gives.
     */
    public final static int ERROR_LOG_MSG_MAX_LENGTH = 500;// 错误日志中message字段最大长度

    public static String TYPE_HTTP = "http";
    public static String TYPE_CLIENT = "client";
    public static String TYPE_INTERFACE = "interface";
    public String type;// 错误类型

    public String cuid;// 用户id
    public String ip;// IP

    public String url;// 请求地址
    public String method;// 请求方法，get/post

    public String appversion;
    public String platform = "android";
    public String platformversion;// 版本号
    public String mobile = ChannelUtil.getMobile();// 机型

    public String message; // 错误消息内容

    public ErrorLog(Context context) {

        this.platformversion = Build.VERSION.RELEASE;
        this.appversion = ChannelUtil.getVersion(context);
        if (!TextUtils.isEmpty("")) {
            this.cuid = "";
        }
        // ip is assigned only when the saved value is non-empty, so a missing value leaves the
        // field null rather than empty.
        String ip = PrefsUtil.getUserNetIp();
        if (!TextUtils.isEmpty(ip)) {
            this.ip = ip;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "ErrorLog [type=" + type + ", cuid=" + cuid
                + ", ip=" + ip + ", url=" + url + ", method="
                + method + ", appversion=" + appversion
                + ", platform=" + platform + ", platformversion="
                + platformversion + ", mobile=" + mobile + ", message="
                + message + "]";
    }
}
