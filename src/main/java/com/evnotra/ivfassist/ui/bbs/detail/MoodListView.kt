/*
 * Shows a wrapping row of mood chips, each with an image and a name, loaded from the server as
 * soon as the view is built. The adapter starts empty and is filled when the request emits a
 * PostMeme. Tapping a chip passes its item to the current listener and sends an analytics event
 * with the mood name. The listener is read at click time, so it can be set after construction.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PostMeme
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import app.media.GlideApp
import app.util.DensityUtil
import java.util.Collections

class MoodListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the adapter is first created when init assigns it and reaches loadMoodData.
     */
    private val moodListAdapter: MoodAdapter by lazy { MoodAdapter(context) }

    fun getOnItemClickListener(): OnItemClickListener? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    private var onItemClickListener: OnItemClickListener? = null

    init {
        // all sizes are multiples of one dp in pixels
        val unit = DensityUtil.dpToPx(1f)
        val padding = unit * 16
        val paddingV = unit * 13
        setPadding(padding, paddingV, padding, paddingV)
        // With horizontal orientation the chips flow left to right and wrap onto new rows.
        layoutManager = ChipsLayoutManager.newBuilder(context)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .build()
        val hSpacing = unit * 4
        val vSpacing = unit * 4
        addItemDecoration(SpacingItemDecoration(hSpacing, vSpacing))
        adapter = moodListAdapter
        // Each instance sends its own request from init, and the view stays empty until that
        // request emits.
        loadMoodData()
    }

    private fun loadMoodData() {
        TServerImpl.getPostMeme2(context).subscribe(object : ResponseObserver<PostMeme>() {
            override fun onNext(postBean: PostMeme) {
                super.onNext(postBean)
                // The items are appended to whatever the adapter already holds.
                moodListAdapter.addAll(postBean.list)
            }
        })
    }

    /**
     * Inner, so the click handler can read the outer view's onItemClickListener.
     */
    inner class MoodAdapter(context: Context) : SimpleRecyclerAdapter<PostMeme.ListBean>(
        context, Collections.emptyList()
    ) {
        override fun getItemResource(i: Int): Int {
            return R.layout.item_chips_layout
        }

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, i: Int) {
            val bean = getItem(i) as PostMeme.ListBean
            val imageView: ImageView = holder.getImageView(R.id.image_view)
            val countText: TextView = holder.getTextView(R.id.count_text)
            GlideApp.with(context).load(bean.img_url).into(imageView)
            countText.text = bean.name
            // The listener is looked up on each click, not when the row is bound, so a listener
            // set later still receives clicks.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(bean)
                UmengHelper.trackPostDetailEmotion(bean.name)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(moodBean: PostMeme.ListBean)
    }
}
