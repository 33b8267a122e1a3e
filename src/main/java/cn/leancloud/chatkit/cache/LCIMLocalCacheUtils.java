package cn.leancloud.chatkit.cache;

import android.text.TextUtils;

import cn.leancloud.chatkit.utils.LCIMLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files (such as voice messages) to a local path in the background.
 */
public class LCIMLocalCacheUtils {
  private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

  /**
   * Does nothing when url or path is empty or the file is already there. The download goes to a
   * temporary file that is renamed when complete, so a half-written file never sits at the path.
   */
  public static void downloadFileAsync(final String url, final String localPath) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath) || new File(localPath).exists()) {
      return;
    }
    EXECUTOR.execute(() -> downloadFile(url, localPath));
  }

  private static void downloadFile(String url, String localPath) {
    File target = new File(localPath);
    if (target.exists()) {
      return;
    }
    File parent = target.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    File temp = new File(localPath + ".tmp");
    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(temp)) {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } catch (IOException e) {
      LCIMLogUtils.logException(e);
      temp.delete();
      return;
    }
    if (!temp.renameTo(target)) {
      temp.delete();
    }
  }
}
