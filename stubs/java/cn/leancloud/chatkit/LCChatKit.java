// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.LCChatKit (the signed-in chat client; turns delivered messages into EventBus events).
package cn.leancloud.chatkit;

import cn.leancloud.chatkit.event.LCIMConnectionChangeEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.LCIMLiveStatusEvent;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageHandler;
import cn.leancloud.im.v2.LCIMMessageManager;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.callback.LCIMClientCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * open signs a user in (their id is the client id) and posts LCIMConnectionChangeEvent. Each
 * message delivered to that client is posted: as LCIMLiveStatusEvent when its attributes carry
 * "live_status", else, for a typed message, as LCIMIMTypeMessageEvent.
 */
public final class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();

    private LCChatProfileProvider profileProvider;
    private String currentUserId;

    private final LCIMMessageHandler eventPoster = new LCIMMessageHandler() {
        @Override
        public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
            if (!client.getClientId().equals(currentUserId)) {
                return;
            }
            if (hasLiveStatus(message)) {
                EventBus.getDefault().post(new LCIMLiveStatusEvent(conversation, message));
            } else if (message instanceof LCIMTypedMessage) {
                EventBus.getDefault().post(new LCIMIMTypeMessageEvent(conversation, (LCIMTypedMessage) message));
            }
        }
    };

    private LCChatKit() {
    }

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    private static boolean hasLiveStatus(LCIMMessage message) {
        try {
            Object json = JSON.parse(message.getContent());
            if (json instanceof JSONObject) {
                JSONObject attrs = ((JSONObject) json).getJSONObject("_lcattrs");
                return attrs != null && attrs.containsKey("live_status");
            }
        } catch (RuntimeException notJson) {
            return false;
        }
        return false;
    }

    public void setProfileProvider(LCChatProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The open client of the signed-in user, or null. */
    public LCIMClient getClient() {
        return currentUserId == null ? null : LCIMClient.getInstance(currentUserId);
    }

    public void open(final String userId, final LCIMClientCallback callback) {
        LCIMMessageManager.registerDefaultMessageHandler(eventPoster);
        LCIMClient.getInstance(userId).open(new LCIMClientCallback() {
            @Override
            public void done(LCIMClient client, LCIMException e) {
                if (e == null) {
                    currentUserId = userId;
                    EventBus.getDefault().post(new LCIMConnectionChangeEvent(true));
                }
                if (callback != null) {
                    callback.done(client, e);
                }
            }
        });
    }

    public void close(final LCIMClientCallback callback) {
        LCIMClient client = getClient();
        currentUserId = null;
        if (client == null) {
            if (callback != null) {
                callback.done(null, null);
            }
            return;
        }
        client.close(new LCIMClientCallback() {
            @Override
            public void done(LCIMClient closed, LCIMException e) {
                EventBus.getDefault().post(new LCIMConnectionChangeEvent(false));
                if (callback != null) {
                    callback.done(closed, e);
                }
            }
        });
    }
}
