package cn.leancloud.chatkit.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time.
 */
public class LCIMAudioHelper {
  private static LCIMAudioHelper ourInstance;
  private MediaPlayer mediaPlayer;

  public static synchronized LCIMAudioHelper getInstance() {
    if (null == ourInstance) {
      ourInstance = new LCIMAudioHelper();
    }
    return ourInstance;
  }

  private LCIMAudioHelper() {
  }

  /**
   * Stops whatever plays, then plays the file at path; onFinish runs when it ends (not when it is
   * stopped). A file that cannot be played is logged and skipped.
   */
  public synchronized void playAudio(String path, Runnable onFinish) {
    stopPlayer();
    MediaPlayer player = new MediaPlayer();
    try {
      player.setDataSource(path);
      player.setOnCompletionListener(mp -> {
        stopPlayer();
        if (onFinish != null) {
          onFinish.run();
        }
      });
      player.prepare();
      player.start();
      mediaPlayer = player;
    } catch (IOException | RuntimeException e) {
      LCIMLogUtils.logException(e);
      player.release();
    }
  }

  public synchronized void stopPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }
}
