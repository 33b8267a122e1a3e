/*
 * Plays one video passed in the launch intent and lets the user confirm it or go back. Launcher
 * puts the entity into the intent under one key, and onCreate reads it back. onCreate then gives
 * the entity's path to the player as both source and cover and wires the back and confirm buttons.
 * The player follows the activity lifecycle: it plays on resume, pauses on pause and is destroyed
 * on destroy.
 */
package com.evnotra.ivfassist.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.VideoEntity
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.UmengHelper

import app.binding.VideoToolbarBinding

class PreviewVLogActivity : ViewBindingToolBarActivity<VideoToolbarBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared toolbar is hidden; this screen uses the toolbar from its own binding, which
        // gets the back icon here.
        toolBarHelper.hideToolbar()
        val navigationIcon: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_back)
        binding.toolbar.navigationIcon = navigationIcon
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        intent.apply {

            @Suppress("DEPRECATION")
            val videoEntity = getSerializableExtra(TAG_VIDEO_ENTITY) as VideoEntity
            binding.videoPlayer.setVideoPath(videoEntity.path)
            binding.videoPlayer.setCover(videoEntity.path)
            binding.actionButton.setOnClickListener(::onConfirmClicked)
        }
    }

    /**
     * Back finishes without setting a result, so a startForResult caller receives RESULT_CANCELED.
     */
    private fun onBackClicked(view: View?) = finish()

    private fun onConfirmClicked(view: View?) {
        // The incoming intent, which still holds the entity, is returned as the result, so the
        // caller gets the chosen video back; setResult has to come before finish to be delivered.
        setResult(RESULT_OK, intent)
        finish()
        // 友盟
        UmengHelper.trackVideoPost("SelectVideo")
    }

    override fun onDestroy() {
        binding.videoPlayer.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding.videoPlayer.pause()
        super.onPause()
    }

    override fun onResume() {
        binding.videoPlayer.play()
        super.onResume()
    }

    companion object Launcher {
        /**
         * 启动Vlog预览界面
         * @param context 上下文
         * @param videoEntity VideoEntity Vlog实体类
         */
        fun start(context: Context, videoEntity: VideoEntity) {
            val intent = Intent(context, PreviewVLogActivity::class.java).apply {
                putExtra(TAG_VIDEO_ENTITY, videoEntity)
            }
            context.startActivity(intent)
        }

        /**
         * 启动Vlog预览界面
         * @param activity 上下文
         * @param videoEntity VideoEntity Vlog实体类
         */
        fun startForResult(activity: Activity, videoEntity: VideoEntity, requestCode: Int) {
            val intent = Intent(activity, PreviewVLogActivity::class.java).apply {
                putExtra(TAG_VIDEO_ENTITY, videoEntity)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        private const val TAG_VIDEO_ENTITY = "videoEntity"
    }
}
