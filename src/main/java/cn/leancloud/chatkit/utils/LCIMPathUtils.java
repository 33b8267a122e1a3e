package cn.leancloud.chatkit.utils;

import android.content.Context;

import java.io.File;

/**
 * Where chat files are cached.
 */
public class LCIMPathUtils {

  /**
   * The cache file of a voice message, named by its message id, in an "audio" folder of the app's
   * cache dir (made when missing).
   */
  public static String getAudioCachePath(Context context, String id) {
    File dir = new File(context.getCacheDir(), "audio");
    dir.mkdirs();
    return new File(dir, id).getAbsolutePath();
  }
}
