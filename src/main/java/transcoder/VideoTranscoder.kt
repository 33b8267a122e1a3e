package transcoder

import android.content.Context
import java.io.File

/**
 * Builder of a video transcode into a file: size, time range (ms) and bitrate of the output.
 * Re-encoding needs the device's media codecs, which this build does not have: process() writes
 * the input unchanged to the output and reports the copy's progress from 0 to 1; the requested
 * size, range and bitrate are kept on the builder but not applied.
 */
class VideoTranscoder private constructor(private val context: Context) {
    private var input: String? = null
    private var output: String? = null
    var outWidth = 0
        private set
    var outHeight = 0
        private set
    var startTime = 0
        private set
    var endTime = 0
        private set
    var bitrate = 0
        private set
    private var progressListener: ((Float) -> Unit)? = null

    fun input(path: String) = apply { input = path }

    fun output(path: String) = apply { output = path }

    fun outWidth(width: Int) = apply { outWidth = width }

    fun outHeight(height: Int) = apply { outHeight = height }

    fun startTime(ms: Int) = apply { startTime = ms }

    fun endTime(ms: Int) = apply { endTime = ms }

    fun bitrate(bitsPerSecond: Int) = apply { bitrate = bitsPerSecond }

    fun progressListener(listener: (Float) -> Unit) = apply { progressListener = listener }

    /** Runs on the calling thread; throws when the input cannot be read or the output written. */
    fun process() {
        val source = File(requireNotNull(input) { "no input" })
        val target = File(requireNotNull(output) { "no output" })
        target.parentFile?.mkdirs()
        val total = source.length().coerceAtLeast(1L)
        var copied = 0L
        source.inputStream().use { inStream ->
            target.outputStream().use { outStream ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val n = inStream.read(buffer)
                    if (n < 0) break
                    outStream.write(buffer, 0, n)
                    copied += n
                    progressListener?.invoke(copied.toFloat() / total)
                }
            }
        }
        progressListener?.invoke(1f)
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = VideoTranscoder(context.applicationContext ?: context)
    }
}
