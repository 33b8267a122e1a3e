/*
 * Builds the mall home screen: a status-bar spacer, an auto-scrolling banner pager with a page
 * indicator, an optional customer-service card, a category row and a vertical list of subjects.
 * onViewCreated prepares the views, observes MallViewModel on the view lifecycle and then starts
 * the load. Each successful result goes through bindMallIndex, which fills every section and
 * registers the lifecycle observer that drives auto-scroll. Auto-scroll runs on a main-thread
 * Handler shared by that observer and autoScrollRunnable; it posts every 3000ms while the view is
 * resumed and stops on pause.
 */
package com.evnotra.ivfassist.ui.mall

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.MallBannerBean
import com.evnotra.ivfassist.entity.MallCategoryBean
import com.evnotra.ivfassist.entity.MallIndexBean
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import app.binding.MallHomeBinding
import app.media.GlideApp
import app.util.DensityUtil

class MallFragment : BaseViewBindingFragment<MallHomeBinding>() {
    /**
     * Scoped to this fragment, so the loaded state lives as long as the fragment rather than its
     * view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MallViewModel::class.java] }

    /**
     * The adapters are lazy because requireContext only works once the fragment is attached.
     */
    private val mallBannerAdapter by lazy { BannerAdapter(requireContext(),null) }

    private val categoryShopListAdapter by lazy { CategoryAdapter(requireContext(),null) }

    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollDelay = 3000L

    private fun onServiceClick(data: MallIndexBean, view: View) {
        UmengHelper.trackMall("service", "service_add")
        // shop_setting is asserted non-null because this listener is only installed when the card
        // is visible, and that requires a non-empty shop_setting title.
        CommonActivity.openLink(view.context, data.shop_setting!!.jump_link)
    }

    private fun bindMallIndex(data: MallIndexBean) {
        val config = IvfApplication.getInstance().config

        val inReview = config?.isInReviewing == true
        //商城审核期间不展示客服入口
        val haveCustomService = !inReview && data.shop_setting?.title?.isNotEmpty() == true
        binding.clKefu.visibility = if (haveCustomService) View.VISIBLE else View.GONE
        // The branch tests the visibility just assigned, so it runs exactly when haveCustomService
        // is true.
        if (binding.clKefu.visibility == View.VISIBLE) {

            GlideApp.with(requireContext()).load(data.shop_setting!!.icon).into(binding.roundedImage)
            binding.textSecond.text = data.shop_setting!!.title
            binding.textFirst.text = data.shop_setting!!.sub_title
            binding.roundText.text = data.shop_setting!!.btn_copy
            binding.roundText.setOnClickListener { onServiceClick(data, it) }
        }

        val bannerList = data.banner_list ?: emptyList<MallBannerBean>()
        binding.groupVp.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
        mallBannerAdapter.addAll(bannerList, true)
        // The indicator count is read from the adapter after addAll, so it matches the banners the
        // adapter holds.
        binding.pageIndicator.setCount(mallBannerAdapter.itemCount)

        //banner自动滚动。
        observeLifecycle()

        //category
        binding.mallCategoryView.visibility =
            if (data.category_list.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.mallCategoryView.setData(data.category_list ?: emptyList<MallCategoryBean>())


        categoryShopListAdapter.addAll(data.subject_list ?:emptyList(),true)
    }

    private fun setupViews() {
        //title的修改高度。
        val stubTitle = binding.vStatusBarStub
        // The spacer's height is set to the status bar height, so the content below it starts
        // beneath the status bar.
        stubTitle.layoutParams = stubTitle.layoutParams.apply {
            height = DensityUtil.getStatusBarHeight()
        }

        //设置banner
        binding.viewPager.apply {
            adapter = mallBannerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position is the first page currently displayed, so during a forward swipe
                    // the indicator stays on the current page until the next one settles.
                    binding.pageIndicator.setSelection(position)
                }
            })
        }

        //列表
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
            adapter = categoryShopListAdapter
        }
    }

    private fun observeLifecycle() {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                handler.removeCallbacks(autoScrollRunnable)
            }

            override fun onResume(owner: LifecycleOwner) {
                // Removing before posting leaves a single pending scroll even when several
                // registered observers receive onResume in turn.
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, autoScrollDelay)
            }

        })
    }

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // The next index wraps to 0 past the last banner; e.g. with 3 banners, index 2 moves
            // to 0.
            val currentItem = binding.viewPager.currentItem + 1
            binding.viewPager.currentItem =
                if (currentItem >= mallBannerAdapter.itemCount) 0
                else currentItem

            // With zero or one banner the runnable does not repost, so auto-scroll stops after
            // this run until the next onResume.
            if (mallBannerAdapter.itemCount > 1) {
                handler.postDelayed(this, autoScrollDelay)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.liveData.observe(viewLifecycleOwner) {
            // Only successful results are bound, and an error result leaves the views as they
            // were.
            if (it.isSuccess) bindMallIndex(it.data!!)
        }

        viewModel.loadIndex()
    }
}
