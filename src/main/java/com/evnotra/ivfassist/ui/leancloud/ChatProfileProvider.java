/*
 * Supplies chat-kit user profiles by looking up LeanCloud users whose "username" is in the
 * requested id list and mapping each one to an id, display name and avatar. A single shared
 * instance is created lazily under a class lock. fetchProfiles hands off to queryProfiles. That
 * method answers null or empty input at once with an empty list. Otherwise it runs the user query
 * in the background and passes either the mapped list or the error to the callback.
 */
package com.evnotra.ivfassist.ui.leancloud;

import cn.leancloud.LCException;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;
import cn.leancloud.callback.FindCallback;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;
import cn.leancloud.convertor.ObserverBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatProfileProvider implements LCChatProfileProvider {
    private static ChatProfileProvider instance;

    private ChatProfileProvider() {
    }

    /**
     * The null check runs twice so that the lock is taken only while no instance exists yet.
     */
    public static ChatProfileProvider getInstance() {
        if (null == instance) {
            synchronized (ChatProfileProvider.class) {
                if (null == instance) {
                    instance = new ChatProfileProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public List<LCChatKitUser> getAllUsers() {
        return null;
    }

    @Override
    public void fetchProfiles(List<String> list, final LCChatProfilesCallBack callBack) {
        queryProfiles(list, callBack);
    }

    private void queryProfiles(List<String> userIds, final LCChatProfilesCallBack callBack) {
        // Null or empty input never reaches the server: it reports an empty list with no error,
        // and a null callback is simply skipped.
        if (null == userIds || userIds.isEmpty()) {
            if (null != callBack) {
                callBack.done(Collections.emptyList(), null);
            }
            return;
        }
        LCQuery<LCUser> q = new LCQuery<>("_User");
        // Matching is on the username column, so the ids callers pass must be usernames.
        q.whereContainedIn("username", userIds);
        q.findInBackground().subscribe(ObserverBuilder.buildCollectionObserver(new FindCallback<LCUser>() {
            @Override
            public void done(List<LCUser> list, LCException e) {
                if (null != callBack) {
                    if (null == e) {
                        List<LCChatKitUser> users = new ArrayList<>();
                        // The output follows the order of the query result, not the order of the
                        // requested ids, and ids with no matching user are simply absent.
                        for (LCUser user : list) {
                            users.add(createChatKitUser(user));
                        }
                        callBack.done(users, null);
                    } else {
                        // On failure the callback gets a null list with the exception, never a
                        // partial list.
                        callBack.done(null, e);
                    }
                }
            }

        }));

    }

    private LCChatKitUser createChatKitUser(LCUser user) {
        // The username becomes the chat id and realName the display name, so chat ids line up with
        // the ids that were queried.
        String id = user.getString("username");
        String name = user.getString("realName");
        String avatar = user.getString("avatar");
        return new LCChatKitUser(id, name, avatar);
    }
}
