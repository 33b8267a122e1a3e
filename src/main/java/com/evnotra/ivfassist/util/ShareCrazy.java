/*
 * Builds and launches shares through ShareSDK. share configures the OnekeyShare panel with a
 * title, text, links and an image whose host is normalized by fixImageUrl, and limits which
 * platforms are visible. It also attaches a ShareListenerGroup that passes every result to a
 * default theme listener, then an EventBus poster, then the caller's listener. shareWeibo and
 * shareContent wrap share with customize callbacks that rewrite parameters per platform just
 * before sending. shareWeChatMiniProgram skips the panel and shares directly on the WeChat
 * platform with the same listener group.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnotra.ivfassist.entity.ShareCallback;
import com.evnotra.ivfassist.entity.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ShareCrazy {

    /**
     * Applies four host rewrites in sequence, so any of the older image hosts ends up on the one
     * current image host while the path after it is kept. A null URL is returned as null, and
     * other URLs pass through unchanged.
     */
    private static String fixImageUrl(String imgUrl) {
        if (imgUrl != null) {
            imgUrl = imgUrl
                    .replace("//image.oldsite.example", "//img.site.example")
                    .replace("//img.oldsite.example", "//img.site.example")
                    .replace("//imgshare.site.example/image", "//img.site.example")
                    .replace("//image.site.example", "//img.site.example")
            ;
        }
        return imgUrl;
    }

    /**
     * With exactly one requested name that matches a registered platform, the panel shares
     * straight to that platform. Otherwise a non-empty list hides every registered platform it
     * does not name, and a null or empty list leaves all platforms visible. Example: [Wechat]
     * shares directly to WeChat, [Wechat, SinaWeibo] hides all the others, and a single
     * unregistered name hides every registered platform.
     */
    private static void setPlatformVisibility(OnekeyShare oks, List<String> plantforms) {
        boolean isSet = false;
        if (plantforms != null && plantforms.size() == 1) {
            Platform[] platformList = ShareSDK.getPlatformList();
            platformList = platformList == null ? new Platform[]{} : platformList;

            for (Platform p : platformList) {
                if (p.getName().equals(plantforms.get(0))) {
                    isSet = true;
                    oks.setPlatform(p.getName());
                }
            }
        }
        if (!isSet && plantforms != null && !plantforms.isEmpty()) {
            Platform[] platformList = ShareSDK.getPlatformList();
            platformList = platformList == null ? new Platform[]{} : platformList;

            for (Platform p : platformList) {
                if (!plantforms.contains(p.getName())) {
                    oks.addHiddenPlatform(p.getName());
                }
            }
        }
    }

    /**
     * Case-insensitive suffix test on the whole string, so "a.GIF" matches but a URL with a query
     * after the extension does not.
     */
    private static boolean isGifUrl(String imgUrl) {
        return imgUrl != null && imgUrl.toLowerCase().endsWith("gif");
    }

    /**
     * imagePath is optional and applied only when non-empty; platformActionListener may be null,
     * because ShareListenerGroup drops null listeners.
     */
    public static void share(Context context, String title, String content, String imageUrl,
                             String imagePath, String shareUrl,
                             List<String> platforms,
                             PlatformActionListener platformActionListener,
                             ShareContentCustomizeCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(content);
        oks.setSite("\u64ad\u79cd\u6709\u559c");
        oks.setSiteUrl("https://m.site.example/ivf/app/5?from=appshare");
        oks.setTitleUrl(shareUrl);
        oks.setUrl(shareUrl);

        // The GIF check runs before fixImageUrl, so the replacement image also goes through the
        // host rewrite.
        if (isGifUrl(imageUrl)) {
            imageUrl = "https://fs.site.example/2020032316261253830.png"; //GIF改用默认图
        }

        oks.setImageUrl(fixImageUrl(imageUrl));

        if (!TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        }

        ShareListenerGroup listenerGroup = new ShareListenerGroup();
        listenerGroup.addListener(new DefaultPlatformActionListener(context));
        listenerGroup.addListener(new EventBusShareListener());
        // The caller's listener runs last, after the default handling and the EventBus post for
        // the same event.
        listenerGroup.addListener(platformActionListener);

        oks.setCallback(listenerGroup);
        oks.setShareContentCustomizeCallback(callback);

        setPlatformVisibility(oks, platforms);

        oks.setSilent(false);
        oks.show(context);
    }

    public static void shareWeChatMiniProgram(Context context, String title,
                                              String thumb,
                                              String shareUrl, String miniProgramId,
                                              String path, PlatformActionListener callback
    ) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        ShareListenerGroup listenerGroup = new ShareListenerGroup();
        listenerGroup.addListener(new DefaultPlatformActionListener(context));
        listenerGroup.addListener(new EventBusShareListener());//EventBus
        listenerGroup.addListener(callback);//回调

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setWxMiniProgramType(0);
        sp.setWxUserName(miniProgramId);
        sp.setWxPath(path);
        sp.setTitle(title);
        // An empty thumb falls back to the default image. A value containing "http" is treated as
        // a remote URL and host-normalized, and anything else is treated as a local file path.
        if (TextUtils.isEmpty(thumb)) {
            thumb = "https://fs.site.example/2020032316261253830.png";
            sp.setImageUrl(thumb);//默认图
        } else {
            if (thumb.contains("http")) {
                sp.setImageUrl(fixImageUrl(thumb));
            } else {
                sp.setImagePath(thumb);
            }
        }
        sp.setUrl(shareUrl);

        int SHARE_TYPE_MINI_PROGRAM = 11;

        sp.setShareType(SHARE_TYPE_MINI_PROGRAM);

        // The listener is set before share so the group receives this share's result.
        wechat.setPlatformActionListener(listenerGroup);
        wechat.share(sp);
    }

    /**
     * Shares through the panel with no local image and no extra listener. Only Weibo parameters
     * change: the link is appended to the text, so "Hi" plus "u" becomes "Hiu", and then the
     * separate URL is cleared. A null URL appends nothing.
     */
    public static void shareWeibo(Context context, String title, String content, String image, String url, List<String> platforms) {
        share(context, title, content,
                image, "", url, platforms,
                null, (Platform platform, Platform.ShareParams params) -> {
                    if (platform.getName().equals(SinaWeibo.NAME)) {
                        //新浪微博把链接拼接到正文中
                        params.setText(params.getText() + (params.getUrl() == null ? "" : params.getUrl()));
                        params.setUrl(null);
                    }
                });
    }

    /**
     * The customize callback first resets the text to the plain content for every platform, then
     * overrides it per platform. WeChat chat gets its session text, image, title and URL. WeChat
     * Moments gets its timeline title, image and URL but keeps the plain text. Weibo gets content
     * and URL joined in the text, with the URL field cleared.
     */
    public static void shareContent(Context context, List<String> platforms, ShareContent shareContent) {
        share(context, shareContent.getTitle(), shareContent.getContent(),
                shareContent.getImage(), "",
                shareContent.getUrl(), platforms, null,
                (Platform platform, Platform.ShareParams params) -> {
                    params.setText(shareContent.getContent());

                    if (Wechat.NAME.equals(platform.getName())) {
                        params.setText(shareContent.optWeixinSessionContent());
                        params.setImageUrl(shareContent.optWeixinSessionImage());
                        params.setTitle(shareContent.optWeixinSessionTitle());
                        params.setUrl(shareContent.optWeixinSessionUrl());
                    } else if (WechatMoments.NAME.equals(platform.getName())) {
                        params.setTitle(shareContent.optWeixinTimelineTitle());
                        params.setImageUrl(shareContent.optWeixinTimelineImage());
                        params.setUrl(shareContent.optWeixinTimelineUrl());

                    } else if (SinaWeibo.NAME.equals(platform.getName())) {
                        params.setText(shareContent.getContent() + shareContent.getUrl());
                        params.setUrl(null);
                    }
                });
    }

    /**
     * Forwards each of the three result events to every added listener in insertion order; null
     * listeners are rejected at add time, so the loops need no null checks.
     */
    public static class ShareListenerGroup implements PlatformActionListener {
        private ArrayList<PlatformActionListener> listeners = new ArrayList<>();

        public void addListener(PlatformActionListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            for (PlatformActionListener l : listeners) {
                l.onComplete(platform, action, hashMap);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            for (PlatformActionListener l : listeners) {
                l.onError(platform, action, throwable);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            for (PlatformActionListener l : listeners) {
                l.onCancel(platform, action);
            }
        }

    }

    /**
     * Contributes the base theme's own result handling to the group, with both page methods left
     * empty so this instance shows nothing by itself.
     */
    private static class DefaultPlatformActionListener extends OnekeyShareThemeImpl {

        DefaultPlatformActionListener(Context context) {
            this.context = context;
        }

        protected void showEditPage(Context context, Platform platform, Platform.ShareParams paramsToShare) {

        }

        protected void showPlatformPage(Context context) {
        }
    }

    /**
     * Posts a sticky ShareCallback for each outcome, coded 0 for complete, 1 for error and 2 for
     * cancel, with the platform mapped from its name. Because the event is sticky, the latest one
     * also reaches subscribers that register after the share has finished.
     */
    private static class EventBusShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            EventBus.getDefault().postSticky(new ShareCallback(0,
                    ShareCallback.getPlantformByName(platform.getName())));
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            EventBus.getDefault().postSticky(new ShareCallback(1,
                    ShareCallback.getPlantformByName(platform.getName())));
        }

        @Override
        public void onCancel(Platform platform, int action) {
            EventBus.getDefault().postSticky(new ShareCallback(2,
                    ShareCallback.getPlantformByName(platform.getName())));
        }
    }

}
