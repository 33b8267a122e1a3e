/*
 * Holds a text draft per conversation id in an in-memory map backed by a local store opened by
 * initDB, which must run before the other methods. saveDraft and deleteDraft change both copies
 * together. getDraft answers from memory or else reads the store, and always emits a string on the
 * Android main thread.
 */
package cn.leancloud.chatkit.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class LCIMDraftCache {
  private static LCIMDraftCache ourInstance;
  private String mClientId;
  /**
   * Only saveDraft adds entries, so a store read in getDraft does not fill this map.
   */
  private SimpleArrayMap<String, String> draftCache;
  private LCIMLocalStorage profileDBHelper;

  public static synchronized LCIMDraftCache getInstance() {
    if (null != ourInstance) {
      return ourInstance;
    }
    ourInstance = new LCIMDraftCache();
    return ourInstance;
  }

  private LCIMDraftCache() {
    draftCache = new ArrayMap<>();
  }


  public synchronized void deleteDraft(@NonNull String conversationId) {
    draftCache.remove(conversationId);
    profileDBHelper.deleteData(Collections.singletonList(conversationId));
  }

  public synchronized Single<String> getDraft(@NonNull final String conversationId) {
    Single<String> singleObservable= Single.create(new SingleOnSubscribe<String>() {
      @Override
      public void subscribe(final SingleEmitter<String> emitter) throws Exception {
        final boolean hit;
        final String cached;
        final LCIMLocalStorage helper;
        // The hit flag, the value and the store reference are captured together under the lock, so
        // the rest runs without holding it.
        synchronized (LCIMDraftCache.this) {
          hit = draftCache.containsKey(conversationId);
          cached = draftCache.get(conversationId);
          helper = profileDBHelper;
        }
        if (hit) {
          emitter.onSuccess(cached);
        } else {
          // On a miss the stored draft is read; a missing row or failed read gives an empty
          // string, e.g. a conversation never saved yields "" rather than null.
          helper.getData(Collections.singletonList(conversationId), new LCCallback<List<String>>() {
            @Override
            protected void internalDone0(List<String> strings, LCException e) {
              String draft = null;
              if (null != strings && !strings.isEmpty()) {
                draft = strings.get(0);
              }
              if (null == draft) {
                draft = "";
              }
              emitter.onSuccess(draft);
            }
          });
        }
      }
    });
    // Errors also become an empty string; the lookup runs on the io scheduler and the result is
    // delivered on the main thread.
    return singleObservable.onErrorReturnItem("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Replaces the store only on the first call or when the client id changes.
   */
  public synchronized void initDB(Context context, @NonNull String clientId) {
    if (null == profileDBHelper || !clientId.equals(this.mClientId)) {
      this.mClientId = clientId;
      profileDBHelper = new LCIMLocalStorage(context, clientId, "DraftCache");
    }
  }

  public synchronized void saveDraft(@NonNull String conversationId, @NonNull String draft) {
    draftCache.put(conversationId, draft);
    profileDBHelper.insertData(conversationId, draft);
  }

}
