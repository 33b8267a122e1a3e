// Stand-in for the IM SDK's com.alibaba.mobileim.YWIMKit (an IM account's entry point; no IM service: login fails, lists stay empty).
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;

/** No IM service is reachable: login reports an error, there is nothing unread. */
public class YWIMKit {
    public static final int ERROR_NO_SERVICE = -1;
    static final String NO_SERVICE = "IM service is not available in this build";

    private final String userId;
    private final YWIMCore imCore = new YWIMCore();
    private final IYWContactService contactService = new IYWContactService();
    private final IYWConversationService conversationService = new IYWConversationService();
    private boolean enableNotification;

    YWIMKit(String userId) {
        this.userId = userId;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public LoginService getLoginService() {
        return new LoginService();
    }

    /**
     * Always 0 here, unlike the IM SDK, which returns the account's unread message count.
     */
    public int getUnreadCount() {
        return 0;
    }

    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public static class LoginService {
        /**
         * Always fails here; the IM SDK signs the account in.
         */
        public void login(YWLoginParam param, IWxCallback callback) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_NO_SERVICE, NO_SERVICE));
            }
        }
    }
}
