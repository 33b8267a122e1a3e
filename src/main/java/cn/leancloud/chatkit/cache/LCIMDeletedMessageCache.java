/*
 * Keeps, per conversation id, the set of deleted message ids both in an in-memory map and in a
 * local store opened by initDB, where each set is saved as one JSON string. initDB must run before
 * any method that touches the store. addDeletedMsg loads a conversation's set on first use and
 * writes the whole set back after each new id. getDeletedMsg and isMessageDeleted read memory
 * first, fall back to the store, and deliver results on the Android main thread.
 */
package cn.leancloud.chatkit.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.json.JSON;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LCIMDeletedMessageCache {
  private static LCIMDeletedMessageCache ourInstance;
  private String mClientId;
  /**
   * An entry appears only once addDeletedMsg has loaded that conversation; getDeletedMsg reads
   * never add one.
   */
  private SimpleArrayMap<String, HashSet<String>> deletedMsgCache;
  /**
   * Null until initDB runs.
   */
  private LCIMLocalStorage profileDBHelper;

  public static synchronized LCIMDeletedMessageCache getInstance() {
    if (null != ourInstance) {
      return ourInstance;
    }
    ourInstance = new LCIMDeletedMessageCache();
    return ourInstance;
  }

  private LCIMDeletedMessageCache() {
    deletedMsgCache = new ArrayMap<>();
  }

  public synchronized void addDeletedMsg(@NonNull final LCIMMessage message) {
    final String conversationId = message.getConversationId();
    HashSet<String> messageSet;
    // A conversation not yet in memory first loads its stored ids into the map, then the new id is
    // added to that set.
    if (deletedMsgCache.containsKey(conversationId)) {
      messageSet = deletedMsgCache.get(conversationId);
    } else {
      // The store answers through a callback, so this call returns at once and the id is added
      // later.
      profileDBHelper.getData(Collections.singletonList(conversationId), new LCCallback<List<String>>() {
        @Override
        protected void internalDone0(List<String> strings, LCException e) {
          synchronized (LCIMDeletedMessageCache.this) {
            // Rechecked under the lock because another load for the same conversation may have
            // finished first, and putting again would drop ids it already added.
            if (!deletedMsgCache.containsKey(conversationId)) {
              HashSet<String> loadedSet = new HashSet<>();
              // A failed or empty read still puts an empty set, so the retry below finds the key
              // and cannot loop.
              if (null != strings && !strings.isEmpty()) {
                Set<String> storedSet = JSON.parseObject(strings.get(0), Set.class);
                if (null != storedSet) {
                  loadedSet.addAll(storedSet);
                }
              }
              deletedMsgCache.put(conversationId, loadedSet);
            }
          }
          addDeletedMsg(message);
        }
      });
      return;
    }
    // A duplicate id causes no store write.
    if (!messageSet.contains(message.getMessageId())) {
      messageSet.add(message.getMessageId());
      deletedMsgCache.put(conversationId, messageSet);
      // The full set is rewritten each time; e.g. adding m2 to a conversation holding {m1} stores
      // a JSON array of m1 and m2 under that conversation id.
      String jsonString = JSON.toJSONString(messageSet);
      profileDBHelper.insertData(conversationId, jsonString);
    }
  }

  public synchronized void deleteCache(@NonNull String conversationId) {
    deletedMsgCache.remove(conversationId);
    profileDBHelper.deleteData(Collections.singletonList(conversationId));
  }

  public synchronized void initDB(Context context, @NonNull String clientId) {
    // A new store is opened only on the first call or for a different client id.
    if (null == profileDBHelper || !clientId.equals(this.mClientId)) {
      this.mClientId = clientId;
      profileDBHelper = new LCIMLocalStorage(context, clientId, "DeletedMsgCache");
    }
  }

  /**
   * Errors yield an empty set, so they report false.
   */
  public Single<Boolean> isMessageDeleted(@NonNull final LCIMMessage message) {
    return getDeletedMsg(message.getConversationId()).map(new Function<Set<String>, Boolean>() {
      @Override
      public Boolean apply(Set<String> messageIdSet) {
        return messageIdSet.contains(message.getMessageId());
      }
    });
  }

  public synchronized Single<Set<String>> getDeletedMsg(@NonNull final String conversationId) {
    Single<Set<String>> singleObservable= Single.create(new SingleOnSubscribe<Set<String>>() {
      @Override
      public void subscribe(final SingleEmitter<Set<String>> emitter) throws Exception {
        Set<String> cachedSet = null;
        synchronized (LCIMDeletedMessageCache.this) {
          if (deletedMsgCache.containsKey(conversationId)) {
            // A copy is emitted so subscribers cannot change the cached set outside the lock.
            cachedSet = new HashSet<>(deletedMsgCache.get(conversationId));
          }
        }
        if (null != cachedSet) {
          emitter.onSuccess(cachedSet);
        } else {
          // On a memory miss the stored set is read but not put into the map.
          profileDBHelper.getData(Collections.singletonList(conversationId), new LCCallback<List<String>>() {
            @Override
            protected void internalDone0(List<String> strings, LCException e) {
              Set<String> messageIdSet = null;
              if (null != strings && !strings.isEmpty()) {
                messageIdSet = JSON.parseObject(strings.get(0), Set.class);
              }
              if (null == messageIdSet) {
                messageIdSet = Collections.emptySet();
              }
              emitter.onSuccess(messageIdSet);
            }
          });
        }
      }
    });
    // The lookup runs on the subscribing thread; errors become an empty set, and the result
    // arrives on the main thread.
    return singleObservable.onErrorReturnItem(Collections.<String>emptySet()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

}
