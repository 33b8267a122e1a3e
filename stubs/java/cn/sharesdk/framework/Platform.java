// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (sign-in and sharing are unavailable: each action fails with a reason).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * No platform client or service is reachable. authorize and share report onError to the
 * listener, on the main thread, with the reason; no account is ever stored in the db.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private Map<String, Object> devInfo;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    void setDevInfo(Map<String, Object> devInfo) {
        this.devInfo = devInfo;
    }

    /**
     * Unlike ShareSDK, which starts the platform's sign-in, this stub only posts onError with
     * ACTION_AUTHORIZING to the listener, and does nothing when no listener is set.
     */
    public void authorize() {
        fail(listener, ACTION_AUTHORIZING, "sign-in with " + getName() + " is not available in this build");
    }

    /**
     * Unlike ShareSDK, nothing is shared: the listener's onError gets ACTION_SHARE and an
     * UnsupportedOperationException.
     */
    public void share(ShareParams params) {
        fail(listener, ACTION_SHARE, "sharing to " + getName() + " is not available in this build");
    }

    void fail(final PlatformActionListener target, final int action, String reason) {
        if (target == null) {
            return;
        }
        final Throwable t = new UnsupportedOperationException(reason);
        MAIN.post(() -> target.onError(this, action, t));
    }

    /** What to share; the platform reads the fields it supports. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType;
        private int wxMiniProgramType;
        private String wxUserName;
        private String wxPath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
