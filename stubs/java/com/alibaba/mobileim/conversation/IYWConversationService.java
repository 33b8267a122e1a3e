// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.IYWConversationService (conversation list and listeners; no IM service, so the list is empty).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IYWConversationService {
    private final List<IYWP2PPushListener> p2pListeners = new ArrayList<>();
    private final List<IYWTribePushListener> tribeListeners = new ArrayList<>();
    private IYWMessageLifeCycleListener lifeCycleListener;

    public void addP2PPushListener(IYWP2PPushListener listener) {
        p2pListeners.add(listener);
    }

    public void removeP2PPushListener(IYWP2PPushListener listener) {
        p2pListeners.remove(listener);
    }

    public void addTribePushListener(IYWTribePushListener listener) {
        tribeListeners.add(listener);
    }

    public void removeTribePushListener(IYWTribePushListener listener) {
        tribeListeners.remove(listener);
    }

    public void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    /**
     * Always empty here, unlike the IM SDK, which lists the account's conversations.
     */
    public List<YWConversation> getConversationList() {
        return Collections.emptyList();
    }
}
