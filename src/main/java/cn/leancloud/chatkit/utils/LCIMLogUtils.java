package cn.leancloud.chatkit.utils;

import android.util.Log;

/**
 * Logging of the chat code under one tag.
 */
public class LCIMLogUtils {
  private static final String TAG = "LCChatKit";

  public static void logException(Throwable e) {
    Log.e(TAG, String.valueOf(e.getMessage()), e);
  }
}
