package cn.leancloud.chatkit.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import cn.leancloud.callback.LCCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value rows of one table for one client id, kept in the app's private preferences, so a
 * table survives restarts and tables of different clients stay apart.
 */
public class LCIMLocalStorage {
  private final SharedPreferences preferences;

  public LCIMLocalStorage(@NonNull Context context, @NonNull String clientId, @NonNull String tableName) {
    preferences = context.getApplicationContext()
        .getSharedPreferences("LCIMLocalStorage_" + clientId + "_" + tableName, Context.MODE_PRIVATE);
  }

  public void insertData(@NonNull String key, @NonNull String value) {
    preferences.edit().putString(key, value).apply();
  }

  /**
   * Answers with the stored values of the keys that have one, in key order; missing keys are
   * skipped.
   */
  public void getData(@NonNull List<String> keys, @NonNull LCCallback<List<String>> callback) {
    List<String> values = new ArrayList<>();
    for (String key : keys) {
      String value = preferences.getString(key, null);
      if (value != null) {
        values.add(value);
      }
    }
    callback.internalDone(values, null);
  }

  public void deleteData(@NonNull List<String> keys) {
    SharedPreferences.Editor editor = preferences.edit();
    for (String key : keys) {
      editor.remove(key);
    }
    editor.apply();
  }
}
