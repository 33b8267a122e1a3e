package proxy;

import android.text.TextUtils;

import com.evnotra.lib.bznettools.HelperUtils;
import com.evnotra.lib.utilandview.ContextProvider;

import java.io.File;

/**
 * The local cache of network videos (filled by preload.VideoPreloader): a video that is fully
 * cached plays from its file, any other from the network.
 */
public class VideoProxyManager {
    private static VideoProxyManager instance;

    private VideoProxyManager() {
    }

    public static synchronized VideoProxyManager getInstance() {
        if (instance == null) {
            instance = new VideoProxyManager();
        }
        return instance;
    }

    private static boolean isNetworkUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The folder of cached videos. */
    public File getCacheDir() {
        File dir = new File(ContextProvider.context.getCacheDir(), "video-cache");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Where the video of this address is cached once complete. */
    public File getCacheFile(String url) {
        return new File(getCacheDir(), HelperUtils.md5(url) + ".mp4");
    }

    public boolean isCached(String url) {
        return isNetworkUrl(url) && getCacheFile(url).exists();
    }

    /** The cached file of a network video when complete, else the path as given. */
    public String getPlayUrl(String path) {
        if (TextUtils.isEmpty(path) || !isNetworkUrl(path)) return path;
        File file = getCacheFile(path);
        return file.exists() ? file.getAbsolutePath() : path;
    }
}
