/*
 * Shows tool entries as pages in a ViewPager2, with one pager page per list and each page being a
 * RecyclerView laid out as a SPAN_COUNT-column grid. setData splits the entries into one or two
 * pages and resets the adapter, the page-change callback and the indicator. The lazily built page
 * callback ties page position to four things: the end padding of the pager's inner RecyclerView,
 * the pager height, the bubble tag's visibility and the indicator. The bubble helper is created on
 * first use and shared by addObserver and setData.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.newhome.domain.BubbleAnimationHelper
import com.evnotra.ivfassist.module.newhome.domain.HomeDataEntity.ToolsItemEntity
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.BannerBinding
import app.binding.IconTitleBinding2
import decoration.SpacingItemDecoration
import kotlin.jvm.JvmOverloads

class HomeToolsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout is attached to this FrameLayout.
     */
    private val binding = BannerBinding.inflate(LayoutInflater.from(context), this)
    private val pagerAdapter = ToolsPagerAdapter()
    private var ivfGroupTags = listOf<String>()
    private var bubbleAnimationHelper: BubbleAnimationHelper? = null

    /**
     * Lazy because it reads ViewPager2's internal RecyclerView (its first child), which exists
     * only after the binding is inflated.
     */
    private val onPageChangeCallback by lazy {
        val recyclerView = binding.vpTools.getChildAt(0) as RecyclerView
        val normalPaddingEnd = dpToPxInt(6)
        val specialPaddingEnd = dpToPxInt(30)

        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 滑动中隐藏动画按钮，停止滑动时仅在第一页显示
                if (positionOffset == 0f) {
                    binding.tvIvfGroupTag.isVisible = position == 0
                } else {
                    binding.tvIvfGroupTag.isVisible = false
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first page gets 30dp of end padding and every other page gets 0.
                recyclerView.setPadding(0, 0, if (position == 0) specialPaddingEnd else 0, 0)
                recyclerView.clipToPadding = false // 禁止裁剪以正确显示Padding效果

                // May return null if the page is not laid out yet; the height update then does
                // nothing.
                val childView = recyclerView.layoutManager?.findViewByPosition(position)
                updatePagerHeightForChild(childView, binding.vpTools)

                // 仅第一页显示动画按钮
                binding.tvIvfGroupTag.isVisible = position == 0

                // 指示器跟随页码
                binding.indicator.setSelectedPosition(position)
            }
        }
    }

    var onToolsItemClickListener: ((ToolsItemEntity) -> Unit)? = null

    init {
        binding.vpTools.adapter = pagerAdapter
    }

    /**
     * Reuses one helper and pushes the latest tags into it. If addObserver runs before setData,
     * the helper starts with an empty tag list and gets the real tags on the next call.
     */
    private fun getBubbleAnimationHelper(): BubbleAnimationHelper? {
        return if (bubbleAnimationHelper != null) {
            bubbleAnimationHelper?.apply { bubbleTexts = ivfGroupTags }
        } else {
            BubbleAnimationHelper(binding.tvIvfGroupTag, ivfGroupTags).also { bubbleAnimationHelper = it }
        }
    }

    /** 绑定ViewPager和动画按钮交互 */
    private fun setupViewPager(isRegisterCallback: Boolean) {
        // Unregistering first means repeated setData calls never stack duplicate callbacks. With
        // false, the callback stays removed.
        binding.vpTools.unregisterOnPageChangeCallback(onPageChangeCallback)
        if (isRegisterCallback) {
            binding.vpTools.registerOnPageChangeCallback(onPageChangeCallback)
        }

        // 手动触发布局和指示器的初始状态
        onPageChangeCallback.onPageSelected(0)
    }

    private fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
        // Posted so the page has a real width. Measuring at that exact width with unspecified
        // height gives the content's natural height. The layout params are reassigned only on
        // change, which avoids needless relayouts.
        view?.post {
            view.measure(
                MeasureSpec.makeMeasureSpec(
                    view.width,
                    MeasureSpec.EXACTLY,
                ),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            if (pager.layoutParams.height != view.measuredHeight) {
                pager.layoutParams = pager.layoutParams.apply {
                    height = view.measuredHeight
                }
            }
        }
    }

    fun addObserver(lifecycleOwner: LifecycleOwner) {
        getBubbleAnimationHelper()?.bindLifecycle(lifecycleOwner)
    }

    /**
     * Example: 7 items give page one items 0 to 4 and page two items 5 and 6, with 2 indicator
     * dots. 5 items give one page and 1 dot. 12 items put 7 items on page two, which wraps to two
     * rows.
     */
    fun setData(data: List<ToolsItemEntity>, ivfGroupTag: List<String>) {
        ivfGroupTags = ivfGroupTag
        getBubbleAnimationHelper()?.startAnimation()
        // Clears the old pages so each call rebuilds from scratch.
        pagerAdapter.removeAll()
        if (data.size <= SPAN_COUNT) {
            // 数据不满一页，直接展示不用分页
            pagerAdapter.add(data)
            setupViewPager(false)
            binding.indicator.setIndicatorCount(1)
        } else {
            // 数据超过一页，初始化为两页，前一页要展示动画按钮
            pagerAdapter.add(data.subList(0, SPAN_COUNT))
            pagerAdapter.add(data.subList(SPAN_COUNT, data.size))
            setupViewPager(true)
            binding.indicator.setIndicatorCount(2)
        }
    }

    inner class ToolsItemAdapter : SimpleRecyclerAdapter<ToolsItemEntity>(context, null) {
        override fun getItemResource(viewType: Int) = R.layout.home_tools_entry_item

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val itemData = data[position]
            IconTitleBinding2.bind(holder.itemView).apply {
                titleText.text = itemData.title
                // Entries with id -1 get a green title; all others get dark grey.
                titleText.setTextColor(Color.parseColor(if (itemData.id == -1) "#63D658" else "#333333"))
                ImageLoader.getInstance().loadImageObject(context, itemData.icon, iconImage)
                // The outer listener is read at click time, so setting it after binding still
                // takes effect.
                root.setOnClick { onToolsItemClickListener?.invoke(itemData) }
            }
        }
    }

    inner class ToolsPagerAdapter : SimpleRecyclerAdapter<List<ToolsItemEntity>>(context, null) {
        /**
         * One decoration is shared by all pages. Removing it before adding keeps a rebound page
         * from stacking spacing.
         */
        private val decoration = SpacingItemDecoration(0, dpToPxInt(5), 0)

        /**
         * No layout resource is used because getItemView builds the page in code.
         */
        override fun getItemResource(viewType: Int) = 0

        override fun getItemView(parent: ViewGroup, viewType: Int): View {
            return RecyclerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                setPadding(0, dpToPxInt(5), 0, dpToPxInt(10))
            }
        }

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val items = data[position]
            (holder.itemView as RecyclerView).apply {
                // Each bind installs a fresh grid and item adapter for that page's sublist.
                layoutManager = GridLayoutManager(context, SPAN_COUNT)
                adapter = ToolsItemAdapter().apply { addAll(items, true) }
                removeItemDecoration(decoration)
                addItemDecoration(decoration)
            }
        }
    }

    companion object {
        /**
         * Serves both as the number of items on the first page and as the number of grid columns.
         */
        const val SPAN_COUNT = 5
    }
}
