package com.evnotra.ivfassist.ui.leancloud;

import android.content.Context;

import cn.leancloud.LCObject;
import cn.leancloud.LCUser;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.messages.AVIMTypedAttrMessage;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageManager;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;
import cn.leancloud.im.v2.messages.LCIMAudioMessage;
import cn.leancloud.im.v2.messages.LCIMFileMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.LeanCloudInfo;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.im.AVIMLiveBannerMessage;
import com.evnotra.ivfassist.util.im.AVIMLiveGoodMessage;
import com.evnotra.ivfassist.util.im.AVIMLiveWallMessage;
import com.evnotra.lib.bznettools.BaseObserver;

import java.util.List;

import app.util.StringUtils;
import io.reactivex.Observable;

/**
 * 即时通讯的登录状态: the chat account comes from GET user/leancloud.json (kept in the prefs), its
 * login name is the chat client id. Also reads the conversation attributes the chat screens use
 * ("type", "question_id") and the text shown for a message in lists and pushes.
 */
public class LeanCloudHelper {

    private static boolean hasUnread;

    /**
     * Registers the live-room message types and the profile provider, then signs in quietly when
     * the user is logged in to the app.
     */
    public static void init(Context context) {
        LCIMMessageManager.registerLCIMMessageType(AVIMLiveGoodMessage.class);
        LCIMMessageManager.registerLCIMMessageType(AVIMLiveBannerMessage.class);
        LCIMMessageManager.registerLCIMMessageType(AVIMLiveWallMessage.class);
        LCChatKit.getInstance().setProfileProvider(ChatProfileProvider.getInstance());
        if (PrefsUtil.getUid() > 0) {
            createLoginObservable().subscribe(new BaseObserver<>());
        }
    }

    public static boolean isLogin() {
        return LCChatKit.getInstance().getClient() != null;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Signs in with the stored chat account, fetching it from the server when none is stored.
     */
    @SuppressWarnings("unchecked")
    public static Observable<LCIMClient> createLoginObservable() {
        Observable<LeanCloudInfo> stored = PrefsUtil.observeLeanCloudInfo();
        return stored
                .onErrorResumeNext(TServerImpl.getMyLeanCloudInfo2(IvfApplication.getInstance()))
                .flatMap(LeanCloudHelper::open);
    }

    public static Observable<LCIMClient> login() {
        return createLoginObservable();
    }

    /**
     * Signs in with the account the server gives now (after an app login the stored one may be
     * another user's).
     */
    public static Observable<LCIMClient> connect() {
        return TServerImpl.getMyLeanCloudInfo2(IvfApplication.getInstance())
                .flatMap(LeanCloudHelper::open);
    }

    /**
     * The open client, signing in first when there is none.
     */
    public static Observable<LCIMClient> getClientObservable() {
        return isLogin() ? Observable.just(LCChatKit.getInstance().getClient()) : createLoginObservable();
    }

    public static void logout() {
        LCChatKit.getInstance().close(null);
        PrefsUtil.clearLeanCloudInfo();
        hasUnread = false;
    }

    /**
     * The user's conversations, latest activity first.
     */
    public static Observable<List<LCIMConversation>> queryConversations() {
        return getClientObservable().flatMap(LeanCloudHelper::findConversations);
    }

    private static Observable<List<LCIMConversation>> findConversations(LCIMClient client) {
        return Observable.create(emitter -> client.getConversationsQuery().findInBackground(new LCIMConversationQueryCallback() {
            @Override
            public void done(List<LCIMConversation> conversations, LCIMException e) {
                if (e == null) {
                    emitter.onNext(conversations);
                    emitter.onComplete();
                } else {
                    emitter.onError(e);
                }
            }
        }));
    }

    /**
     * Saves the user's chat profile to the chat account's record in the background (the chat kit
     * looks names and avatars up by login name) and opens the chat client.
     */
    private static Observable<LCIMClient> open(LeanCloudInfo info) {
        return Observable.create(emitter -> {
            saveProfile(info);
            LCChatKit.getInstance().open(info.getLoginUsername(), new LCIMClientCallback() {
                @Override
                public void done(LCIMClient client, LCIMException e) {
                    if (e == null) {
                        emitter.onNext(client);
                        emitter.onComplete();
                    } else {
                        emitter.onError(e);
                    }
                }
            });
        });
    }

    private static void saveProfile(LeanCloudInfo info) {
        LCObject user = LCObject.createWithoutData(LCUser.CLASS_NAME, info.getObjectId());
        user.put("username", info.getLoginUsername());
        user.put("realName", info.getRealName());
        user.put("avatar", info.getAvatar());
        user.saveInBackground().subscribe(new BaseObserver<>());
    }

    public static void setHasUnread(boolean unread) {
        hasUnread = unread;
    }

    public static boolean hasUnreadMessage() {
        return hasUnread;
    }

    /**
     * The text a list or a push shows for a message: the text itself, a tag for an image, voice or
     * file, a custom message's shorthand; "" for none.
     */
    public static String getMessageText(LCIMMessage message) {
        if (message instanceof LCIMTextMessage) {
            return ((LCIMTextMessage) message).getText();
        } else if (message instanceof LCIMImageMessage) {
            return "[图片]";
        } else if (message instanceof LCIMAudioMessage) {
            return "[语音]";
        } else if (message instanceof LCIMFileMessage) {
            return "[文件]";
        } else if (message instanceof AVIMTypedAttrMessage) {
            return ((AVIMTypedAttrMessage) message).getMessageShorthand();
        }
        return "";
    }

    /**
     * The conversation's "type" attribute: 0 for a chat between users, positive for a consultation
     * (9 and 21 are closed ones).
     */
    public static int getConversationType(LCIMConversation conversation) {
        return intAttribute(conversation, "type");
    }

    public static int getQuestionId(LCIMConversation conversation) {
        return intAttribute(conversation, "question_id");
    }

    /**
     * A conversation the current user belongs to.
     */
    public static boolean isConversationValid(LCIMConversation conversation) {
        return conversation != null && conversation.getMembers().contains(LCChatKit.getInstance().getCurrentUserId());
    }

    private static int intAttribute(LCIMConversation conversation, String key) {
        Object value = conversation.getAttribute(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : StringUtils.parseIntOrDefault(value.toString(), 0);
    }
}
