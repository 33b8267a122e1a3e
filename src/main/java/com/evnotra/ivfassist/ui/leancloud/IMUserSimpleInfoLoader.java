package com.evnotra.ivfassist.ui.leancloud;

import android.widget.LinearLayout;

import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;

import java.util.List;

import app.util.StringUtils;

/**
 * 会话列表里对方的身份标签: chat ids are app uids, so the peers' user info is loaded and shown
 * through UserTagCache.
 */
public class IMUserSimpleInfoLoader {

    private static final IMUserSimpleInfoLoader INSTANCE = new IMUserSimpleInfoLoader();

    public static IMUserSimpleInfoLoader getInstance() {
        return INSTANCE;
    }

    private IMUserSimpleInfoLoader() {
    }

    /**
     * Loads the user info of every item's chat id (the jointor gives the id).
     */
    public <T> void loadUsers(List<T> items, Tools.Jointor<T> jointor) {
        UserTagCache.getInstance().loadUserInfos(items, jointor);
    }

    /**
     * Shows the tags of the user with this chat id in the layout (only the first when limit).
     */
    public void loadUserInfo(LinearLayout layout, String chatId, boolean limit) {
        UserTagCache.getInstance().setUserTagsLimited(layout, StringUtils.parseIntOrDefault(chatId, 0), limit);
    }
}
