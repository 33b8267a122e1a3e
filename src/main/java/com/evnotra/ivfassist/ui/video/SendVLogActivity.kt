/*
 * Lets the user pick a local video from the MediaStore grid or record one with the system camera
 * app, transcodes it into a temporary directory, uploads it with PLShortVideoUploader and then
 * publishes a post that carries the returned video URL. A tapped grid tile opens
 * PreviewVLogActivity for a result, and onActivityResult passes the chosen video to
 * onVideoSelected. That method fetches an UploadToken and calls startUpload, which runs
 * TransCodeManager; its onSuccess hands the transcoded file to the uploader, whose callbacks land
 * back in this activity. The steps share uploadToken, transCodeManager and the visibility of
 * pbUpload, which serves as the "still working" flag checked by submitPost, confirmDeleteVideo and
 * onDestroy.
 */
package com.evnotra.ivfassist.ui.video

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.file.FileUtil
import app.media.GlideApp
import app.ui.util.UiUtils
import app.util.DateUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.UploadToken
import com.evnotra.ivfassist.entity.VideoEntity
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.bbs.post.SendPostManager
import com.evnotra.ivfassist.util.TextLengthWatcher
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener
import com.qiniu.pili.droid.shortvideo.PLUploadSetting
import com.tbruyelle.rxpermissions2.RxPermissions
import app.binding.ActivitySendVlogBinding
import java.io.File
import java.util.Collections
import org.json.JSONObject

/**
 * 发送视频
 */
class SendVLogActivity : ViewBindingToolBarActivity<ActivitySendVlogBinding>(),
    PLUploadResultListener,
    PLUploadProgressListener {

    /**
     * Entry points for opening the screen; the source and topic id travel as extras that the lazy
     * src and topicId fields read back.
     */
    companion object {

        /**
         * Passes topic id 0, which is also the value topicId falls back to when the extra is
         * absent.
         */
        fun start(context: Context, from: Int) {
            startWithTopic(context, from, 0)
        }

        fun startWithTopic(context: Context, from: Int, topicId: Int) {
            val intent = Intent(context, SendVLogActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("topicId", topicId)
            intent.putExtra("src_from", from)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the transcode job currently running, so that a new selection, a removal or onDestroy
     * can stop it with setCancelled(true).
     */
    private var transCodeManager: TransCodeManager? = null

    // 上传凭证
    private var uploadToken: UploadToken? = null

    /**
     * Created on first use and registered with this activity as both progress and result listener,
     * so onUploadProgress, onUploadVideoSuccess and onUploadVideoFailed receive its events.
     */
    private val videoUploadManager by lazy {
        PLShortVideoUploader(applicationContext, PLUploadSetting()).apply {
            this.setUploadProgressListener(this@SendVLogActivity)
            this.setUploadResultListener(this@SendVLogActivity)
        }
    }

    // 来自
    private val src by lazy { intent.getIntExtra("src_from", 0) }

    // 话题ID
    private val topicId by lazy { intent.getIntExtra("topicId", 0) }

    // 视频列表
    private val adapter by lazy {
        // Clicks on the take-video tile at the head of the grid go to the recording flow.
        VideoAdapter(this) { it -> showRecordTipAndCapture(it) }
    }

    // 转码临时目录
    private val transCodeTempFile: File by lazy { FileUtil.getTransCodeDir(context) }

    /**
     * Removes the whole transcode directory, including every .mp4 that startUpload wrote there;
     * called from onDestroy.
     */
    private fun deleteTempFile() {
        FileUtil.deleteFile(transCodeTempFile)
    }

    override fun getToolBarId() = R.layout.toolbar_send_post

    /**
     * 录制规则提示, 确定后录制.
     */
    private fun showRecordTipAndCapture(view: View) {
        // Disables the tapped view for 500 ms so that a double tap cannot open two dialogs or two
        // camera launches.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 500)
        // The warning dialog appears only once, because the flag is saved as soon as the dialog is
        // shown; closing it without confirming still counts as shown.
        if (PrefsUtil.isLongVideoUploadWarningShown()) {
            requestCameraAndTakeVideo()
        } else {
            val dialog = CommonDialogFragment()
            dialog.setTitle("温馨提示")
            dialog.setMessage("请控制拍摄时长在{5}分钟内\n超过{5}分钟的视频无法上传")
            dialog.setConfirmButton("确定") { _, _ ->
                requestCameraAndTakeVideo()
            }
            dialog.show(supportFragmentManager, "ConfirmDialog")
            PrefsUtil.setLongVideoUploadWarningShown(true)
        }
    }

    /**
     * 开始录制(系统的)
     */
    private fun startVideoCapture() {
        // Hands recording to whatever app answers ACTION_VIDEO_CAPTURE; if none resolves, only a
        // toast is shown.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 0xBC)
            // The listener is keyed by the same request code as the launch; only RESULT_OK
            // refreshes, so a cancelled recording leaves the grid as it was.
            addOnActivityResultListener(0xBC) { resultCode: Int, _: Intent? ->
                if (resultCode == Activity.RESULT_OK) {
                    binding.rvVideos.postDelayed({
                        refreshVideoData()
                    }, 500)
                }
            }
        } else {
            ToastUtils.postShort("没有找到相机APP!")
        }
    }

    /**
     * Reads every external video, newest date_modified first, taking its file path and its
     * duration in milliseconds. A null cursor or a cursor with no rows gives an empty list with no
     * take-video tile, and loadVideoList then shows the empty view and the standalone button
     * instead.
     */
    private fun queryLocalVideos(): List<VideoEntity> {
        val videos = ArrayList<VideoEntity>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION
        )
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            " date_modified DESC"
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val video = VideoEntity()
                    video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    video.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    videos.add(video)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        // With three videos found, the list becomes four items, and index 0 is the take-video
        // tile.
        if (!videos.isEmpty()) {
            // 头部增加一个拍摄按钮
            videos.add(0, VideoEntity.getTakeVideoEntity())
        }
        return videos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("发视频")
        toolBarHelper.findViewById(R.id.tv_topic).visibility = View.GONE
        toolBarHelper.findViewById(R.id.tv_post).setOnClickListener {
            // 发送
            submitPost()
            UmengHelper.trackVideoPost("Post")
        }
        // The watcher's limit of 100 matches the length check in submitPost.
        binding.etContent.addTextChangedListener(TextLengthWatcher(binding.tvInputRemind, 100, 0))

        // Three-column grid; the first cell is the take-video tile whenever any video exists.
        binding.rvVideos.layoutManager = GridLayoutManager(this, 3)
        binding.rvVideos.adapter = adapter

        // 检测读取视频列表权限
        refreshVideoData()

        // This button is visible only when the grid is empty; otherwise the tile inside the grid
        // does the same job.
        binding.btnTakeVideo.setOnClickListener {
            showRecordTipAndCapture(it)
            UmengHelper.trackVideoPost("GoCamera")
        }

        binding.cbPrivate.setOnClickListener {
            UmengHelper.trackVideoPost("Private")
        }
    }

    /**
     * Uses READ_MEDIA_VIDEO on API 33 (TIRAMISU) and above, and READ_EXTERNAL_STORAGE below. If
     * permission is already granted the list loads at once; otherwise an explanation dialog comes
     * first, and a denial only shows a toast, leaving the list unloaded.
     */
    private fun refreshVideoData() {
        val readPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val rxPermissions = RxPermissions(this)
        if (rxPermissions.isGranted(readPermission)) {
            loadVideoList()
        } else {
            UiUtils.showPermissionDialog(this@SendVLogActivity, "有喜需申请存储权限以便使用发送视频功能，拒绝或取消授权不影响使用其他功能") {
                rxPermissions.request(readPermission)
                    .subscribe { granted: Boolean ->
                        if (granted) {
                            loadVideoList()
                        } else {
                            ToastUtils.postShort("发送视频需要文件读取权限")
                        }
                    }
            }
        }
    }

    /**
     * Sends the query result to the adapter and switches views: an empty result shows llEmpty and
     * btnTakeVideo and hides the grid, and a non-empty one does the reverse.
     */
    private fun loadVideoList() {
        val videos = queryLocalVideos()
        adapter.addAll(videos, true)

        binding.llEmpty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        binding.btnTakeVideo.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        binding.rvVideos.visibility = if (!videos.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Same pattern as refreshVideoData, but for the camera: if permission is granted it records at
     * once, otherwise the request follows the explanation dialog.
     */
    private fun requestCameraAndTakeVideo() {
        val rxPermissions = RxPermissions(this)
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            startVideoCapture()
        } else {
            UiUtils.showPermissionDialog(this@SendVLogActivity, "有喜需申请摄像头权限以便使用拍摄视频功能，拒绝或取消授权不影响使用其他功能") {
                rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted: Boolean ->
                    if (granted) {
                        startVideoCapture()
                    } else {
                        ToastUtils.postShort("拍摄视频需要有摄像头权限!")
                    }
                }
            }
        }
    }

    /**
     * The checks run in order: text over 100 characters, then no token, then upload still in
     * progress. uploadToken is set once the token arrives, before transcoding and upload finish,
     * so the progress-bar check is what stops a post while the file is still on its way.
     */
    private fun submitPost() {
        val text = binding.etContent.text.toString().trim()
        if (text.length > 100) {
            ToastUtils.postShort("正文太长，最多输入100个字符")
            return
        }
        if (uploadToken == null) {
            ToastUtils.postShort("请选择一个视频")
            return
        }
        if (binding.pbUpload.visibility == View.VISIBLE) {
            ToastUtils.postShort("视频正在上传，稍后再试。")
            return
        }
        // The post takes the video URL and the video_gif from the token, plus the topic, the
        // private checkbox and the source; on success it opens the new post's detail and closes
        // this screen.
        SendPostManager(this, text, uploadToken!!.url, uploadToken!!.video_gif, topicId, binding.cbPrivate.isChecked, src)
            .sendText(object : SendPostManager.SendPostCallback {
                override fun onFail(msg: String?) {
                    ToastUtils.postShort(msg)
                }

                override fun onSuccess(postId: Int) {
                    UmengHelper.trackDataPost("发视频")
                    VLogDetailActivity.start(context, postId, true, src)
                    finish()
                }
            })
    }

    /**
     * 移除(删除)视频
     *
     * @param uploading 是否在上传中
     */
    private fun confirmDeleteVideo(uploading: Boolean) {
        val dialog = CommonDialogFragment()
        // The message uses "未" while the progress bar shows, otherwise "已".
        dialog.setMessage("视频上传" + (if (uploading) "未" else "已") + " 完成，确定移除吗？")
            .setCancelText("取消")
            .setCancelTextColor(ContextCompat.getColor(context, R.color.txt_color_third))
            .setConfirmText("确定")
            .setOnButtonClickListener { _, isNegative ->
                if (!isNegative) {
                    // The uploader is cancelled only while the progress bar is visible; the
                    // transcode job is cancelled in every case, and clearing the token makes
                    // submitPost refuse until another video is chosen.
                    if (binding.pbUpload.visibility == View.VISIBLE) {
                        videoUploadManager.cancelUpload()
                    }
                    transCodeManager?.setCancelled(true)
                    uploadToken = null
                    binding.flSelectedVideo.visibility = View.GONE
                    binding.rvVideos.visibility = View.VISIBLE
                }
            }
        dialog.show(supportFragmentManager, "showDeleteDialog")
    }

    /**
     * 视频先转码, 再上传到七牛
     */
    private fun startUpload(path: String, duration: Long) {
        // Progress is split in two: transcoding fills 0–50 and the upload fills 50–100 in
        // onUploadProgress.
        binding.pbUpload.visibility = View.VISIBLE
        binding.tvUploadProgress.visibility = View.VISIBLE

        // Each run writes to a new file in the temp directory, named by the current time in
        // milliseconds.
        val uploadVideoPath = transCodeTempFile.toString() + "/" + System.currentTimeMillis() + ".mp4"
        // Any earlier job is cancelled before it is replaced, so at most one transcode reports
        // into the UI.
        transCodeManager?.setCancelled(true)
        transCodeManager = TransCodeManager(
            applicationContext, path, duration,
            uploadVideoPath,
            object : TransCodeManager.Callback {
                override fun onError(e: Exception) {
                    // Callbacks may arrive off the main thread, so every view change is posted
                    // with runOnUiThread.
                    runOnUiThread {
                        ToastUtils.postShort("上传失败")
                        uploadToken = null
                        binding.pbUpload.visibility = View.GONE
                        binding.tvUploadProgress.visibility = View.GONE
                        binding.flSelectedVideo.visibility = View.GONE
                        binding.rvVideos.visibility = View.VISIBLE
                    }
                }

                override fun onProgress(percentage: Int) {
                    runOnUiThread {
                        // Maps transcode progress onto the first half of the bar; for example, 60
                        // becomes 30.
                        binding.pbUpload.progress = percentage / 2
                        binding.tvUploadProgress.text = "正在上传 " + binding.pbUpload.progress + "%"
                    }
                }

                // Hands the transcoded file to the uploader along with the upload_key and
                // upload_token, reading uploadToken as it stands at that moment.
                override fun onSuccess() {
                    // 上传转码后的视频
                    videoUploadManager.startUpload(uploadVideoPath, uploadToken?.upload_key, uploadToken?.upload_token)
                }
            })
        // The !! relies on the assignment just above.
        transCodeManager!!.start()
    }

    // 选中视频
    private fun onVideoSelected(videoEntity: VideoEntity) {
        // The limit is 5 × 60 × 1000 + 1000 = 301000 ms, so a clip of 300500 ms passes and one of
        // 301001 ms is rejected.
        if (videoEntity.duration > 5 * 60 * 1000 + 1000) { // 多1秒容错
            ToastUtils.postShort("视频超过5分钟，无法上传")
            return
        }

        binding.flSelectedVideo.visibility = View.VISIBLE
        binding.rvVideos.visibility = View.GONE
        binding.flSelectedVideo.setOnClickListener {
            PreviewVLogActivity.start(
                this@SendVLogActivity,
                videoEntity
            )
        }
        // Whether the progress bar is showing decides the wording of the removal dialog.
        binding.ivDelete.setOnClickListener { confirmDeleteVideo(binding.pbUpload.visibility == View.VISIBLE) }

        GlideApp.with(binding.ivVideoCover).load(videoEntity.path).into(binding.ivVideoCover)

        //获取上传的token
        TServerImpl.postVideoFile(context, File(videoEntity.path).name)
            .subscribe(object : ResponseObserver<UploadToken>() {
                override fun onNext(t: UploadToken) {
                    super.onNext(t)
                    uploadToken = t
                    startUpload(videoEntity.path, videoEntity.duration)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1024 is the 0x400 request code that the grid tiles use to open the preview; the preview
        // must return a serializable "videoEntity" extra, and resultCode is not checked.
        if (requestCode == 1024 && data != null) {
            val video = data.getSerializableExtra("videoEntity") as VideoEntity?
            if (video != null) {
                onVideoSelected(video)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops the transcode, cancels the uploader only if the progress bar is visible, and deletes
     * the temp directory before the base teardown.
     */
    override fun onDestroy() {
        transCodeManager?.setCancelled(true)
        if (binding.pbUpload.visibility == View.VISIBLE) {
            videoUploadManager.cancelUpload()
        }
        deleteTempFile()
        super.onDestroy()
    }

    override fun onUploadProgress(key: String?, percent: Double) {
        // 上传七牛的进度占50%
        binding.pbUpload.progress = ((percent * 100 / 2).toInt() + 50)

        binding.tvUploadProgress.text = "正在上传 " + binding.pbUpload.progress + "%"
        // The bar is hidden only when the fraction equals 1.0 exactly; otherwise hiding waits for
        // onUploadVideoSuccess.
        if (1.0.toDouble() == percent) {
            binding.pbUpload.visibility = View.GONE
            binding.tvUploadProgress.visibility = View.GONE
        }
    }

    override fun onUploadVideoSuccess(response: JSONObject?) {
        // Hiding the progress bar is what lets submitPost pass its in-progress check.
        binding.pbUpload.visibility = View.GONE
        binding.tvUploadProgress.visibility = View.GONE
    }

    override fun onUploadVideoFailed(code: Int, msg: String?) {
        // Resets to the grid and clears the token, so a new video must be picked before posting.
        ToastUtils.postShort("上传失败 $msg")
        uploadToken = null
        binding.pbUpload.visibility = View.GONE
        binding.tvUploadProgress.visibility = View.GONE
        binding.flSelectedVideo.visibility = View.GONE
        binding.rvVideos.visibility = View.VISIBLE
    }

    // 视频列表适配器
    inner class VideoAdapter(context: Context, private val clickListener: View.OnClickListener?) :
        SimpleRecyclerAdapter<VideoEntity>(context, Collections.emptyList()) {

        private val viewTypeVideo = 1
        private val viewTypeTake = 2

        override fun getItemViewType(position: Int): Int {
            // getItemViewType decides the layout and also which branch of onBindHolder runs.
            return if ((getItem(position) as VideoEntity).isTakeVideoEntity) {
                viewTypeTake
            } else {
                viewTypeVideo
            }
        }

        override fun getItemResource(viewType: Int): Int {
            return if (viewType == viewTypeTake) R.layout.item_video_take else R.layout.item_video
        }

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            if (getItemViewType(position) == viewTypeTake) {
                holder.itemView.setOnClickListener(clickListener)
            } else {
                val video = getItem(position) as VideoEntity
                // Covers are center-cropped, use a flat colour as placeholder, and are cached on
                // disk in every form.
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(
                        PaintDrawable(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.bg_color_e
                            )
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                val iv = holder.getImageView(R.id.iv_cover)
                GlideApp.with(iv).load(video.path).apply(options).into(iv)

                // The duration from MediaStore is in milliseconds and is shown as mm:ss.
                holder.getTextView(R.id.tv_duration).text = DateUtil.formatDuration(video.duration, "mm:ss")
                holder.itemView.setOnClickListener {
                    // 0x400 equals 1024, the request code that onActivityResult listens for.
                    PreviewVLogActivity.startForResult(this@SendVLogActivity, video, 0x400)
                }
            }
        }
    }
}
