/*
 * Keeps playback positions in memory for recording URLs only. Saves for any other URL are ignored,
 * and reads for them return 0.
 */
package app.video.progress

import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

class VideoProgressManager : ProgressManager() {
    
    private fun isRecordingUrl(url: String): Boolean {
        return url.contains("http://vod.example/recordings", false)
    }
    
    fun clearProgress(url: String) {
        // Entries are keyed by the URL's hashCode, so two URLs with equal hashes share one
        // position.
        progressCache.remove(url.hashCode())
    }
    
    override fun getSavedProgress(url: String?): Long {
        return if (url.isNullOrEmpty() || !isRecordingUrl(url)) {
            0L
        } else (progressCache[url.hashCode()] ?: return 0L)
    }
    
    override fun saveProgress(url: String?, progress: Long) {
        if (url.isNullOrEmpty() || !isRecordingUrl(url)) {
            return
        }
        // 进度为0的时候，清除进度
        if (progress == 0L) {
            clearProgress(url)
        } else {
            progressCache.put(url.hashCode(), progress)
        }
    }
    
    companion object {
        /**
         * The cache lives in the companion, so all instances share one cache of at most 100
         * positions and evict the least recently used.
         */
        private val progressCache = LruCache<Int, Long>(100)
    }
}
