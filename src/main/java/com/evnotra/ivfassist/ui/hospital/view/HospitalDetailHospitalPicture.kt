/*
 * Shows a hospital's photos as a strip of at most three square thumbnails and lets the user upload
 * more. setData stores the hospital id, icon and name in fields that the inner adapter's click
 * handler reads, then either shows the placeholder nameView or fills the adapter. It must run
 * before any tap, since it also wires the upload listeners. Uploading picks up to nine images,
 * posts the files, sends the returned URLs to the hospital endpoint and appends them to the same
 * adapter.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.GlideApp
import app.util.DensityUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.http.LoadingTransformer
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.OriginActivity
import com.evnotra.ivfassist.ui.hospital.HospitalGalleryActivity
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity
import com.evnotra.ivfassist.ui.video.ScrollLinearLayoutManager
import com.evnotra.ivfassist.util.ImageSelector
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.makeramen.roundedimageview.RoundedImageView
import app.binding.ChatListBinding
import java.io.File
import com.google.gson.JsonElement

class HospitalDetailHospitalPicture(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ChatListBinding.inflate(LayoutInflater.from(context), this)

    private var hospitalId = 0
    private var hospitalIcon: String? = null
    private var hospitalName: String? = null

    private val adapter by lazy {
        HospitalPictureAdapter(context)
    }

    /**
     * Inner class so the click handler reads the enclosing view's hospitalId, hospitalIcon and
     * hospitalName as they stand at tap time, after the latest setData.
     */
    inner class HospitalPictureAdapter(context: Context) :
        SimpleRecyclerAdapter<String>(context, emptyList<String>()) {
        private val columnCount = 3
        /**
         * Square side in pixels is screen width minus 44dp of padding and gaps, split across three
         * columns. For example, a 1080px screen at density 3 gives (1080 - 132) / 3 = 316. It is
         * lazy, so the screen metrics are read on first bind.
         */
        private val imageWidth by lazy { (DensityUtil.screenWidth() - DensityUtil.dp(44f)) / columnCount }

        override fun getItemResource(viewType: Int) = R.layout.hospital_detail_hospital_picture_item

        /**
         * Caps the visible cells at three while data keeps every URL; with five URLs only
         * positions 0 to 2 are bound.
         */
        override fun getItemCount() = data.size.coerceAtMost(columnCount)

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            val photoImage = holder.getView<RoundedImageView>(R.id.photo_image)
            // Width and height both get imageWidth, so each thumbnail is square and three of them
            // fill the row.
            photoImage.layoutParams = photoImage.layoutParams.apply {
                height = imageWidth
                width = imageWidth
            }
            GlideApp.with(photoImage).load(item).into(photoImage)

            val moreTextView = holder.getView<TextView>(R.id.more_text_view)
            // The overlay appears only on the last visible cell and only when more images exist
            // beyond it. Five URLs show it on position 2, while exactly three URLs show none.
            moreTextView.isVisible = (position == itemCount - 1) && data.size > columnCount
            moreTextView.layoutParams = moreTextView.layoutParams.apply {
                height = imageWidth
                width = imageWidth
            }

            holder.itemView.setOnClickListener {
                // This is the same condition as the overlay, so a tap on the overlaid cell opens
                // the full gallery and any other tap previews that single image.
                if (position == itemCount - 1 && data.size > columnCount) {
                    HospitalGalleryActivity.start(context, hospitalId, hospitalIcon, hospitalName)
                } else {
                    ImageBrowerActivity.showImage(context, photoImage, item)
                }
                UmengHelper.trackHospitalWikiDetail("Shot")
            }
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.layoutManager =
            ScrollLinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                // Horizontal scrolling is turned off, since at most three cells sized to fit the
                // screen width are ever shown.
                setHorizontalScrollEnabled(false)
            }
        binding.recyclerView.addItemDecoration(Tools.createDivider(context, 0, DensityUtil.dp(6f), 0))
        binding.recyclerView.adapter = adapter
    }

    private fun uploadPicture(activity: OriginActivity, hospitalId: Int) {
        val cacheDir = activity.externalCacheDir ?: activity.cacheDir
        val folderPath = cacheDir?.path

        ImageSelector.create(activity)
                .setCompressEnabled(true)
                .setMaxSelectNum2(9)
                .setCallBack { localMedias ->
                    val photoFiles =
                        ImageSelector.extractPaths(localMedias).map { File(it) }
                    val photoUrls = mutableListOf<String>()
                    // photoUrls is filled inside flatMap and read later in onNext, so the
                    // thumbnails added after upload are the server URLs rather than the local
                    // files.
                    TServerImpl.postImages2(activity, photoFiles)
                            .compose(LoadingTransformer(activity, "图片上传中"))
                            .flatMap {
                                it.list.forEach { f -> photoUrls.add(f.url) }
                                // The uploaded URLs reach the hospital endpoint as one
                                // comma-separated string, for example "a,b,c" for three files.
                                val urls = Tools.join(",", it.list) { f -> f.url }
                                TServerImpl.postHospitalRealShot2(activity, hospitalId, urls)
                            }
                            .subscribe(object : ResponseObserver<JsonElement>() {
                                override fun onNext(jsonElement: JsonElement) {
                                    super.onNext(jsonElement)
                                    // After a first upload into an empty hospital, the placeholder
                                    // is swapped for the list. adapter.addAll is called here
                                    // without the true flag that setData passes.
                                    binding.nameView.isGone = true
                                    binding.recyclerView.isVisible = true
                                    adapter.addAll(photoUrls)
                                    ToastUtils.postShort("上传成功")
                                }
                            })
                }.pickImage()
        UmengHelper.trackHospitalWikiDetail("ShotUpload")
    }

    fun setData(
        activity: OriginActivity,
        hospitalId: Int,
        hospitalIcon: String?,
        hospitalName: String?,
        hospitalPictures: List<String>?
    ) {
        this.hospitalId = hospitalId
        this.hospitalIcon = hospitalIcon
        this.hospitalName = hospitalName
        // Null and empty lists both show the placeholder nameView, which also acts as the upload
        // button.
        if (hospitalPictures.isNullOrEmpty()) {
            binding.nameView.isVisible = true
            binding.recyclerView.isGone = true
        } else {
            binding.nameView.isGone = true
            binding.recyclerView.isVisible = true
            adapter.addAll(hospitalPictures, true)
        }

        // Both the placeholder and the container start an upload. Calling setData again replaces
        // these listeners rather than stacking them, because setOnClickListener keeps only one
        // listener.
        binding.nameView.setOnClickListener { uploadPicture(activity, hospitalId) }
        binding.container.setOnClickListener { uploadPicture(activity, hospitalId) }
    }
}
