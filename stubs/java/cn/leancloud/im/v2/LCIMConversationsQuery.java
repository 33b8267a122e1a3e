// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMConversationsQuery (the client's conversations, latest activity first).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.List;

public class LCIMConversationsQuery {
    private final LCIMClient client;

    LCIMConversationsQuery(LCIMClient client) {
        this.client = client;
    }

    /**
     * Unlike LeanCloud, this reads in-process memory and never reports an exception.
     */
    public void findInBackground(final LCIMConversationQueryCallback callback) {
        final List<LCIMConversation> result = new ArrayList<>();
        for (LCIMServer.Conversation c : LCIMServer.conversationsOf(client.getClientId())) {
            result.add(client.getConversation(c.id));
        }
        LCIMServer.post(() -> callback.done(result, null));
    }
}
