/*
 * Transcodes one video into a smaller copy on a background thread. The constructor reads the
 * source's width, height and bitrate. From these it derives an even-sized output capped at 720
 * pixels high and a capped bitrate, then builds the thread without starting it. start launches the
 * thread, and progress, success and errors reach the Callback from that thread only while not
 * cancelled.
 */
package com.evnotra.ivfassist.ui.video

import android.content.Context
import android.media.MediaMetadataRetriever

import transcoder.VideoTranscoder

/**
 * 转码thread
 */
class TransCodeManager(
    context: Context,
    videoPath: String,
    duration: Long,
    dstPath: String,
    callback: Callback
) {

    /**
     * setCancelled writes this from the caller's thread while the worker reads it, which is why it
     * is volatile; it only gates the callbacks and is never passed to the transcoder.
     */
    @Volatile
    private var cancelled = false
    private var thread: Thread? = null

    init {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
        mediaMetadataRetriever.setDataSource(videoPath)
        val width =
            (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 0) + 1
        val height =
            (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toInt() ?: 0) + 1
        val bitrate =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                ?.toInt() ?: 0
        // Adding 1 earlier and dropping 1 here when odd rounds an odd size up to even and leaves
        // an even size unchanged: 1079 becomes 1080, 1080 stays 1080, and missing metadata gives
        // 0.
        val dstWidth = if (width and 1 == 1) width - 1 else width
        val dstHeight = if (height and 1 == 1) height - 1 else height
        // The bitrate is capped at 1266000; a missing value stays 0 and is passed on unchanged.
        val dstBitrate = if (bitrate > 1266000) 1266000 else bitrate
        // 如果高度超过了 720P，就要进行缩小
        val finalDstWidth =
            if (dstHeight > 720) (dstWidth * 720.0f / dstHeight).toInt()
                .let { if (it and 1 == 1) it + 1 else it } else dstWidth
        // Above 720 high, the width is scaled by the same ratio and kept even: 1920x1080 becomes
        // 1280x720.
        val finalDstHeight = if (dstHeight > 720) 720 else dstHeight
        thread = Thread(Runnable {
            transcode(
                context,
                videoPath,
                dstPath,
                finalDstWidth,
                finalDstHeight,
                duration,
                dstBitrate,
                this,
                callback
            )
        })
        } finally {
            // The retriever is released even when reading fails, and the exception still leaves
            // the constructor, so no manager is built.
            mediaMetadataRetriever.release()
        }
    }

    private fun transcode(
        context: Context,
        videoPath: String,
        dstPath: String,
        finalDstWidth: Int,
        finalDstHeight: Int,
        duration: Long,
        dstBitrate: Int,
        transCodeManager: TransCodeManager,
        callback: Callback
    ) {
        try {
            // process() runs synchronously on the worker thread, and a progress of 0.456 is
            // reported as 45.
            VideoTranscoder.create(context)
                .input(videoPath)
                .output(dstPath)
                .outWidth(finalDstWidth)
                .outHeight(finalDstHeight)
                .startTime(0).endTime(duration.toInt())
                .bitrate(dstBitrate).progressListener { progress ->
                    if (!transCodeManager.cancelled) callback.onProgress(
                        (progress * 100).toInt()
                    )
                }
                .process()
            if (!transCodeManager.cancelled) callback.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            if (!transCodeManager.cancelled) callback.onError(e)
        }
    }

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    /**
     * The thread is a plain Thread, so calling start a second time throws
     * IllegalThreadStateException.
     */
    fun start() {
        thread?.start()
    }

    interface Callback {
        fun onError(e: Exception)
        fun onProgress(progress: Int)
        fun onSuccess()
    }

}
