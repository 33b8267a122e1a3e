package cn.leancloud.chatkit.cache;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversation ids the user has chatted in, each with the time of its latest activity.
 */
public class LCIMConversationItemCache {
  private static LCIMConversationItemCache ourInstance;
  private final Map<String, Long> conversationUpdateTimes = new LinkedHashMap<>();

  public static synchronized LCIMConversationItemCache getInstance() {
    if (null == ourInstance) {
      ourInstance = new LCIMConversationItemCache();
    }
    return ourInstance;
  }

  private LCIMConversationItemCache() {
  }

  /**
   * Adds the id, or moves it to the end with a new time when already present.
   */
  public synchronized void insertConversation(@NonNull String conversationId) {
    conversationUpdateTimes.remove(conversationId);
    conversationUpdateTimes.put(conversationId, System.currentTimeMillis());
  }
}
