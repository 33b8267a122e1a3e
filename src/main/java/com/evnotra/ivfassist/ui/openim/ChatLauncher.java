package com.evnotra.ivfassist.ui.openim;

import android.app.Activity;
import android.content.Context;

import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;

import app.util.StringUtils;

/**
 * 打开私信. Private chats run on the leancloud chat now: a chat with an IM user opens the leancloud
 * conversation with the app user behind that id, and the chat list (or a group chat, which has no
 * successor) opens the conversations on the "Mine" tab.
 */
public class ChatLauncher {

    public static void launch(Activity activity) {
        activity.startActivity(MainActivity.getIntent(activity, 3));
    }

    public static void openP2PChat(Context context, String userId) {
        ConversationActivity.launch(context, StringUtils.parseIntOrDefault(toUid(userId), 0));
    }

    public static void openP2PChatWithCount(Context context, String userId, int unreadCount) {
        openP2PChat(context, userId);
    }

    public static void openTribeChat(Context context, long tribeId) {
        context.startActivity(MainActivity.getIntent(context, 3));
    }

    /**
     * The app uid of an IM user id: the part after its last "_" ("ivf_123" gives "123"), or the
     * whole id when it has none.
     */
    public static String toUid(String userId) {
        return userId == null ? "" : userId.substring(userId.lastIndexOf('_') + 1);
    }

    public static String getUidFromUserId(String userId) {
        return toUid(userId);
    }
}
