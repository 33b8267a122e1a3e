/*
 * Keeps one Task per list position and runs the tasks on a single background thread in queue
 * order. preload adds or replaces a position's task, setCurrentPosition cancels tasks behind the
 * current position, and release cancels all; they share the map under the instance lock. A task
 * writes to a .part file beside the cache file and renames it onto the cache path only after a
 * full, uncancelled read.
 */
package preload;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import proxy.VideoProxyManager;

/**
 * Downloads the videos next to the one on screen into VideoProxyManager's cache, one at a time,
 * so that they start from the file when scrolled to. Downloads for positions the list has
 * scrolled past are cancelled.
 */
public class VideoPreloader {
    private static VideoPreloader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Cancelling is done through each Task's flag, since a Runnable passed to execute cannot be
     * pulled back from the executor.
     */
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();

    private VideoPreloader() {
    }

    public static synchronized VideoPreloader getInstance() {
        if (instance == null) {
            instance = new VideoPreloader();
        }
        return instance;
    }

    /** Queues the video at this list position, unless it is cached or already queued. */
    public synchronized void preload(String url, int position) {
        if (TextUtils.isEmpty(url) || VideoProxyManager.getInstance().isCached(url)) return;
        Task old = tasks.get(position);
        // For example, preload(B, 3) after preload(A, 3) cancels A's task and queues B.
        if (old != null && url.equals(old.url) && !old.cancelled) return;
        if (old != null) old.cancelled = true;
        Task task = new Task(url);
        tasks.put(position, task);
        executor.execute(task);
    }

    /**
     * The list now shows this position, scrolling up when reverse: downloads behind it are
     * cancelled.
     */
    public synchronized void setCurrentPosition(int position, boolean reverse) {
        Iterator<Map.Entry<Integer, Task>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Task> entry = it.next();
            int p = entry.getKey();
            // Scrolling down (reverse false) to 5 cancels positions 3 and 4 but keeps 5 and 6;
            // scrolling up to 5 cancels 6 instead.
            if (reverse ? p > position : p < position) {
                entry.getValue().cancelled = true;
                it.remove();
            }
        }
    }

    /** Cancels every download. */
    public synchronized void release() {
        for (Task task : tasks.values()) {
            task.cancelled = true;
        }
        tasks.clear();
    }

    private static final class Task implements Runnable {
        final String url;
        /**
         * Volatile because it is set under the preloader's lock on callers' threads and read on
         * the executor thread without that lock.
         */
        volatile boolean cancelled;

        Task(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (cancelled) return;
            VideoProxyManager proxy = VideoProxyManager.getInstance();
            File target = proxy.getCacheFile(url);
            if (target.exists()) return;
            File part = new File(target.getPath() + ".part");
            HttpURLConnection connection = null;
            boolean complete = false;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(15_000);
                // A non-2xx status ends the task; the finally block still runs, deletes any part
                // file and marks the task cancelled.
                if (connection.getResponseCode() / 100 != 2) return;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[32 * 1024];
                    int n;
                    // The flag is checked before each read, so a cancel takes effect within one 32
                    // KiB buffer, or once a blocked read returns or hits its 15-second timeout.
                    while (!cancelled && (n = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, n);
                    }
                    complete = !cancelled;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
                if (complete) {
                    part.renameTo(target);
                } else {
                    part.delete();
                    // Marking a failed or stopped task cancelled lets preload queue the same URL
                    // at the same position again.
                    cancelled = true;
                }
            }
        }
    }
}
