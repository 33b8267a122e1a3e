/*
 * Completion callback that MessageFragment hands to a conversation's background info fetch; it is
 * built holding a reference to that fragment.
 */
package com.evnotra.ivfassist.ui.more;

import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;

class ConversationDoneCallback extends LCIMConversationCallback {

      /**
       * Set once in the constructor from the fragment that issues the fetch.
       */
      private final MessageFragment messageFragment;

      ConversationDoneCallback(MessageFragment fragment) {
            messageFragment = fragment;
      }

      @Override
      public void done(LCIMException e) {
      }
}
