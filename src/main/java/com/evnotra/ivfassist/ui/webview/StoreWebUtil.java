package com.evnotra.ivfassist.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.evnotra.ivfassist.ui.other.CommonActivity;

/**
 * Shop links (Taobao and Tmall pages). They open outside the page that links them: in the shop's
 * own app when asked for (OpenType.Native), otherwise in the app's web screen.
 */
public class StoreWebUtil {

    private static final String[] STORE_HOSTS = {"taobao.com", "tmall.com", "tb.cn"};

    /**
     * True for an http(s) link whose host is one of the shop hosts or a subdomain of one, e.g.
     * "https://item.taobao.com/item.htm?id=1" or "https://m.tb.cn/h.abc".
     */
    public static boolean isStoreUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equals(scheme) || "https".equals(scheme))) {
            return false;
        }
        for (String storeHost : STORE_HOSTS) {
            if (host.equals(storeHost) || host.endsWith("." + storeHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Native hands the link to an app that takes it (the shop's app), and falls back to the web
     * screen when none does; Auto and H5 open the web screen.
     */
    public static void openStoreUrl(Activity activity, String url, OpenType openType) {
        if (openType == OpenType.Native) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            } catch (ActivityNotFoundException ignored) {
                // no app takes the link: shown in the web screen below
            }
        }
        CommonActivity.openLink(activity, url);
    }
}
