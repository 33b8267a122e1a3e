package cn.leancloud.chatkit.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.LCIMConversation;

import java.util.List;

/**
 * Name, icon and peer of a conversation as the chat list shows them.
 */
public class LCIMConversationUtils {

  /**
   * The member other than the current user, for a two-member conversation; otherwise "".
   */
  @NonNull
  public static String getConversationPeerId(LCIMConversation conversation) {
    if (null != conversation) {
      List<String> members = conversation.getMembers();
      String currentUserId = LCChatKit.getInstance().getCurrentUserId();
      if (members.size() == 2) {
        String peerId = members.get(0).equals(currentUserId) ? members.get(1) : members.get(0);
        return peerId;
      }
    }
    return "";
  }

  /**
   * A two-member conversation is named after the peer's profile (its id when the profile has no
   * name); any other after its own name.
   */
  public static void getConversationName(final LCIMConversation conversation, final LCCallback<String> callback) {
    final String peerId = getConversationPeerId(conversation);
    if (TextUtils.isEmpty(peerId)) {
      callback.internalDone(conversation.getName(), null);
      return;
    }
    LCIMProfileCache.getInstance().getCachedUser(peerId, new LCCallback<LCChatKitUser>() {
      @Override
      protected void internalDone0(LCChatKitUser user, LCException e) {
        String name = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : peerId;
        callback.internalDone(name, e);
      }
    });
  }

  /**
   * The peer's avatar URL for a two-member conversation; otherwise the conversation's "avatar"
   * attribute (null when it has none).
   */
  public static void getConversationPeerIcon(final LCIMConversation conversation, final LCCallback<String> callback) {
    final String peerId = getConversationPeerId(conversation);
    if (TextUtils.isEmpty(peerId)) {
      Object avatar = conversation.getAttribute("avatar");
      callback.internalDone(avatar == null ? null : avatar.toString(), null);
      return;
    }
    LCIMProfileCache.getInstance().getCachedUser(peerId, new LCCallback<LCChatKitUser>() {
      @Override
      protected void internalDone0(LCChatKitUser user, LCException e) {
        callback.internalDone(user != null ? user.getAvatarUrl() : null, e);
      }
    });
  }
}
