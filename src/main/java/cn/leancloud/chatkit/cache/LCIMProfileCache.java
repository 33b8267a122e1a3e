package cn.leancloud.chatkit.cache;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;

import java.util.Collections;
import java.util.List;

/**
 * Chat users' profiles by id, in memory. A miss asks the profile provider set on LCChatKit and
 * keeps what it returns.
 */
public class LCIMProfileCache {
  private static LCIMProfileCache ourInstance;
  private final ArrayMap<String, LCChatKitUser> userMap = new ArrayMap<>();

  public static synchronized LCIMProfileCache getInstance() {
    if (null == ourInstance) {
      ourInstance = new LCIMProfileCache();
    }
    return ourInstance;
  }

  private LCIMProfileCache() {
  }

  /**
   * Answers with the user, or with null (and the provider's error, if any) when no provider is
   * set or it knows no such user.
   */
  public void getCachedUser(final String id, @NonNull final LCCallback<LCChatKitUser> callback) {
    LCChatKitUser cached;
    synchronized (this) {
      cached = userMap.get(id);
    }
    if (cached != null || id == null) {
      callback.internalDone(cached, null);
      return;
    }
    LCChatProfileProvider provider = LCChatKit.getInstance().getProfileProvider();
    if (provider == null) {
      callback.internalDone(null, null);
      return;
    }
    provider.fetchProfiles(Collections.singletonList(id), (List<LCChatKitUser> users, Exception e) -> {
      LCChatKitUser found = null;
      if (users != null) {
        for (LCChatKitUser user : users) {
          synchronized (this) {
            userMap.put(user.getUserId(), user);
          }
          if (id.equals(user.getUserId())) {
            found = user;
          }
        }
      }
      callback.internalDone(found, e == null ? null : e instanceof LCException ? (LCException) e : new LCException(e));
    });
  }
}
