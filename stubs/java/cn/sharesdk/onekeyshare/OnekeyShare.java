// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (share sheet: sharing is unavailable, so show reports the failure).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects what to share and for which platforms. show opens no sheet: it builds the share
 * parameters for the chosen platform (the one set, else the first not hidden), lets the customize
 * callback edit them, and shares, which fails with a reason through the callback.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hiddenPlatforms = new HashSet<>();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private boolean silent;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void show(Context context) {
        Platform target = platform != null ? ShareSDK.getPlatform(platform) : null;
        if (target == null) {
            for (Platform p : ShareSDK.getPlatformList()) {
                if (!hiddenPlatforms.contains(p.getName())) {
                    target = p;
                    break;
                }
            }
        }
        if (target == null) {
            return;
        }
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
