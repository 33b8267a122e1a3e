package cn.leancloud.chatkit.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Conversation ids whose notifications are held back because their chat screen is open.
 */
public class LCIMNotificationUtils {
  private static final Set<String> notificationTagSet = new HashSet<>();

  public static synchronized void addTag(String tag) {
    notificationTagSet.add(tag);
  }

  public static synchronized void removeTag(String tag) {
    notificationTagSet.remove(tag);
  }
}
