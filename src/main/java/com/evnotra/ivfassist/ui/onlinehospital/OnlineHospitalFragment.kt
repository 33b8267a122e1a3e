/*
 * Builds the online hospital screen: onViewCreated wires every list, click handler and the scroll
 * listener, then calls loadData, which registers observers on three view model streams (hospital
 * page data, recommended keywords, question pages) before starting their loads. Hospital data
 * flows through applyData into labels, the three middle tool entries, the adapters, the video
 * block and the ad window. Each scroll event drives two things: the floating title bar slide
 * animation, and whether the question list may take nested scrolling. Tag clicks and load-more
 * both feed the same questions stream, whose observer either replaces or appends the list.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.GlideApp
import app.util.DensityUtil
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.FlowWindow
import com.evnotra.ivfassist.entity.OnlineHospitalBean
import com.evnotra.ivfassist.entity.TopToolsBean
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity
import com.evnotra.ivfassist.ui.channel.ChannelFragment
import com.evnotra.ivfassist.ui.channel.LiveChannelAdapter
import com.evnotra.ivfassist.ui.channel.VideoListAdapter
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.ui.video.VLogDetailActivity
import com.evnotra.ivfassist.util.AnimationEndListener
import com.evnotra.ivfassist.util.AvatarManager2
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.HomeListBinding

/**
 * 互联网医院（页面）
 * */
class OnlineHospitalFragment : BaseViewBindingFragment<HomeListBinding>() {

    /**
     * Scoped to this fragment, so the data survives configuration changes for as long as the
     * fragment does.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[OnlineHospitalViewModel::class.java]
    }

    // 上方2个入口
    private val topEntryAdapter by lazy {
        TopToolsAdapter(requireContext())
    }

    // 视频列表
    private val videoAdapter by lazy {
        VideoListAdapter(requireContext(), true)
    }

    // 推荐的医生 adapter
    private val doctorListAdapter by lazy {
        RecommendDoctorAdapter(requireContext())
    }

    // 最底部的工具栏
    private val bottomToolsAdapter by lazy {
        BottomToolsAdapter(requireContext())
    }

    // 问答列表
    private val questionAdapter by lazy {
        AskDoctorQuestionAdapter(requireContext())
    }

    // 问答标签
    private val questionTagAdapter by lazy {
        KeywordAdapter(requireContext())
    }

    // 搜索栏距离顶部的 bottom
    private val searchBarBottom by lazy {
        // Read once on first access, during the first scroll event after layout, and cached; later
        // layout changes to the search bar do not update the threshold.
        binding.tabTwo.bottom
    }

    private val liveAdapter by lazy {
        LiveChannelAdapter(requireContext(), 1)
    }

    /**
     * Fills the page from one hospital result. The doctor title is split into characters joined by
     * newlines to stack them vertically, so "ABC" becomes "A\nB\nC". Adapters get addAll(...,
     * true) with orEmpty() lists, so a missing section clears its list instead of failing.
     */
    private fun applyData(data: OnlineHospitalBean) {
        // 资质证明
        binding.roundLabelTwo.text = data.certificate?.title
        binding.roundLabelTwo.setOnClickListener {
            UmengHelper.trackHospital("identification",  "click")
            CommonActivity.openLink(
                requireContext(),
                data.certificate?.jump_link
            )
        }

        // Shows the same certificate title and forwards its click to roundLabelTwo, so tracking
        // and link opening live in one handler.
        binding.roundLabelThree.text = data.certificate?.title
        binding.roundLabelThree.setOnClickListener {
            binding.roundLabelTwo.performClick()
        }

        binding.textFour.text = data.sub_title.getSubTitleContent(requireContext())

        // 搜索
        binding.tabTwo.setOnClickListener {
            UmengHelper.trackHospital("search",  "click")
            CommunitySearchActivity.launch(
                requireContext(), null, null
            )
        }
        binding.imageFour.setOnClickListener {
            binding.tabTwo.performClick()
        }

        // 右上角头像
        AvatarManager2.avatarLiveData.observe(viewLifecycleOwner, Observer {
            GlideApp.with(requireContext())
                    .load(it)
                    .into(binding.avatarImage)
        })

        // 在线问诊标题
        binding.tabThree.text = "试管中"
        // 上方2个入口
        topEntryAdapter.addAll(data.top_tools.orEmpty(), true)
        // 中间的工具
        val middlerTools = data.middler_tools.orEmpty().take(3)
        // take(3) matches the three fixed label and image pairs; with fewer than three tools, the
        // remaining views keep their layout defaults.
        bindToolEntries(
            middlerTools,
            listOf(binding.roundLabelFour, binding.roundLabelOne, binding.roundLabelFive),
            listOf(binding.imageFive, binding.imageThree, binding.imageSix),
        )
        // 特约医生
        binding.tabOne.text = data.recommend_doctor?.title?.toCharArray()?.joinToString(separator = "\n")
        // 特约医生 列表
        doctorListAdapter.addAll(data.recommend_doctor?.list.orEmpty(), true)
        // 最底部的工具入口
        bottomToolsAdapter.addAll(data.bottom_tools.orEmpty(), true)

        // 直播列表
        liveAdapter.addAll(data.live_list.orEmpty(), true)

        // 视频
        val showVideo = data.showVideoModule() && data.video_list.orEmpty().isNotEmpty()
        // The video block needs both the module flag and at least one video.
        binding.bzclVideo.visibility = if (showVideo) View.VISIBLE else View.GONE
        // The "more" link appears only past 10 videos, since the adapter below shows at most the
        // first 10.
        binding.tvMoreVideo.isVisible = data.video_list.orEmpty().size > 10
        binding.tvMoreVideo.setOnClickListener {
            // Index 10 is the first video not in the list, and it exists whenever the link is
            // visible; a null tid falls back to 0.
            VLogDetailActivity.start(requireContext(), data.video_list?.get(10)?.tid ?: 0, false, 11)

        }
        videoAdapter.addAll(data.video_list.orEmpty().take(10), true)

        // 底部广告窗口
        bindFlowWindow(data.flow_window)
    }

    /**
     * Lists and handlers are set up before loadData so that the first observer callbacks find
     * their adapters attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 0. 标题栏 margin
        val statusBarParams = binding.statusBarAgent.layoutParams
        // The spacer view is sized to the real status bar height so that content starts below it.
        statusBarParams.height = DensityUtil.getStatusBarHeight()
        binding.statusBarAgent.layoutParams = statusBarParams
        // Sets the initial spacer color to match the floating bar's visibility in the layout.
        setStatusBarColor(binding.llFloatTitleBar.visibility == View.VISIBLE)

        // 用户头像
        binding.avatarImage.setOnClickListener {
            // 互联网医院 - 点击头像
            UmengHelper.trackHospital("avatar",  "click")
            CommonActivity.openLink(
                requireContext(),
                ApiConfig.AVATAR_LINK
            )
        }

        // 标题栏渐变
        binding.scrollContent.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            updateFloatTitleBar(scrollY)
            // Re-evaluated on every scroll, because reaching the bottom changes which view should
            // scroll.
            updateNestedScrolling()
        }

        // 1.1 标题下方的2个工具
        binding.recyclerFour.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerFour.addItemDecoration(Tools.createDivider(
            requireContext(),
            0,
            DensityUtil.dpToPx(19f),
            0
        ))
        binding.recyclerFour.adapter = topEntryAdapter
        // The indicator tracks the horizontal scroll position of the top entries.
        binding.slideIndicator.setupRecyclerView(binding.recyclerFour)

        // 2.3 特约医生列表
        binding.recyclerOne.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerOne.addItemDecoration(Tools.createDivider(
            requireContext(),
            0,
            DensityUtil.dpToPx(16f),
            0
        ))
        binding.recyclerOne.adapter = doctorListAdapter

        // 视频
        binding.recyclerFive.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerFive.addItemDecoration(Tools.createDivider(
            requireContext(),
            0,
            DensityUtil.dpToPx(5f),
            0
        ))
        binding.recyclerFive.adapter = videoAdapter

        // 2.5 底部工具
        binding.adapterList.adapter = bottomToolsAdapter

        // 3. 在线问诊
        binding.rllQuestion.post {
            // Posted so that it runs after layout, when the root height used in the calculation is
            // known.
            adjustQuestionHeight()
        }
        binding.rvQuestionTags.layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
        binding.rvQuestionTags.addItemDecoration(ItemOffsetDecoration())
        // A tag click starts a new search, which the questions observer treats as a first page.
        questionTagAdapter.setOnKeywordClickListener {
            viewModel.search(it)
        }
        binding.rvQuestionTags.adapter = questionTagAdapter
        binding.lRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.lRecycler.addItemDecoration(
                DividerDecoration.Builder(requireContext())
                        .setColor(Color.TRANSPARENT)
                        .setHeight(DensityUtil.dpToPx(16f).toFloat())
                        .build()
        )
        // The wrapper provides the load-more footer; pull-to-refresh is turned off and only paging
        // remains.
        binding.lRecycler.adapter = LRecyclerViewAdapter(questionAdapter)
        binding.lRecycler.setPullRefreshEnabled(false)
        binding.lRecycler.setLoadMoreEnabled(true)
        binding.lRecycler.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }

        // 4. 视频直播
        binding.textTwo.setOnClickListener {
            UmengHelper.trackHospitalLive("live_more")

            ChannelFragment.launch(requireContext())
        }
        binding.recyclerTwo.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerTwo.addItemDecoration(Tools.createDivider(
            requireContext(),
            0,
            DensityUtil.dpToPx(8f),
            0
        ))
        binding.recyclerTwo.adapter = liveAdapter

        // 数据
        loadData()
    }

    /**
     * Each stream is observed before its load is triggered, so the first emission is not missed.
     */
    fun loadData() {
        viewModel.hospital.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                // A successful result is assumed to carry data; the !! throws otherwise.
                applyData(it.data!!)
            }
        })
        viewModel.loadHospital(state = 3)

        viewModel.recommend.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                questionTagAdapter.addAll(it.data?.keyword, true)
            }
            // Runs on failures too, hiding the tag row whenever the adapter ends up empty.
            binding.rvQuestionTags.isVisible = questionTagAdapter.itemCount > 0
        })
        viewModel.resetRecommend()

        viewModel.questions.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                // With no previous page the list is replaced, otherwise the page is appended; an
                // empty page turns off further loading.
                questionAdapter.addAll(it.data, !viewModel.hasPreviousPage)
                // 更新是否可加载更多
                binding.lRecycler.setNoMore(it.data.isNullOrEmpty())
            }
            // Called whatever the result, so the load-more footer never stays in its loading
            // state.
            binding.lRecycler.refreshComplete(0)
            (binding.lRecycler.adapter as LRecyclerViewAdapter).notifyDataSetChanged()
        })
        // Loads the first question page through the same search path that tag clicks use.
        viewModel.search("")
    }

    /**
     * A null window, a null URL or a zero-length URL all give length 0 and hide both the image and
     * its close button.
     */
    private fun bindFlowWindow(flowWindow: FlowWindow?) {
        //是否存在图片地址,不存在则不显示广告条
        val hasImage = (flowWindow?.img_url?.length?:0) > 0
        binding.ivAd.isVisible = hasImage
        binding.ivAdClose.isVisible = hasImage

        // Loads even when the views are hidden; a null URL leaves the placeholder in place.
        GlideApp.with(this)
            .load(flowWindow?.img_url)
            .placeholder(R.drawable.icon_recommend_placeholder)
            .into(binding.ivAd)

        binding.ivAd.setOnClickListener {
            // 互联网医院 - 广告窗口
            UmengHelper.trackHospitalWindow("图片")

            CommonActivity.openLink(
                requireContext(),
                flowWindow?.jump_link
            )
        }
        binding.ivAdClose.setOnClickListener {

            // 互联网医院 - 广告窗口
            UmengHelper.trackHospitalWindow("关闭按钮")

            // Hides the ad only for the current view; a later applyData call sets visibility again
            // from the data.
            binding.ivAd.isVisible = false
            binding.ivAdClose.isVisible = false
        }
    }

    /**
     * Pairs each tool with the text and image views at the same index, so both view lists must be
     * at least as long as the tool list; the caller guarantees this with take(3) and three views
     * each.
     */
    private fun bindToolEntries(
            middlerTools: List<TopToolsBean>,
            tvs: List<TextView>,
            ivs: List<ImageView>,
    ) {
        middlerTools.forEachIndexed { idx, topToolsBean ->
            tvs[idx].text = topToolsBean.title
            tvs[idx].setOnClickListener {
                UmengHelper.trackMidTools(topToolsBean.title)
                CommonActivity.openLink(requireContext(), topToolsBean.jump_link)
            }

            GlideApp.with(this)
                .load(topToolsBean.icon)
                .into(ivs[idx])
        }
    }

    /**
     * The question list may scroll nested only once the outer scroll view cannot move further
     * down, so the two do not compete for the same gesture.
     */
    private fun updateNestedScrolling() {
        val canScrollDown = binding.scrollContent.canScrollVertically(1)
        binding.lRecycler.setNestedScrollingEnabled(!canScrollDown)
    }

    private fun updateFloatTitleBar(scrollY: Int) {
        // Example: with the search bar bottom at 400px, a scrollY of 399 keeps the bar hidden and
        // 400 shows it.
        val floatTitleBarIsVisible = scrollY >= searchBarBottom

        // The tag holds the last applied state. It starts as null, so the first scroll event
        // always runs an animation, and repeated events on the same side of the threshold do
        // nothing.
        if (floatTitleBarIsVisible == binding.llFloatTitleBar.tag) {
            return
        }

        binding.llFloatTitleBar.tag = floatTitleBarIsVisible

        // The values are fractions of the bar's own height: showing slides from one full height
        // above into place, and hiding does the reverse.
        val fromY = if (floatTitleBarIsVisible) -1f else 0f
        val toY = if (floatTitleBarIsVisible) 0f else -1f
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        ).apply {
            setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    super.onAnimationEnd(animation)

                    // The final visibility and status bar color are applied only at the end of the
                    // animation, so a hiding bar stays visible while it slides up.
                    setStatusBarColor(floatTitleBarIsVisible)

                    binding.llFloatTitleBar.isVisible = floatTitleBarIsVisible
                }
            })
            duration = 300
        }

        binding.llFloatTitleBar.startAnimation(animation)
    }

    /**
     *  悬浮标题栏状态
     * */
    private fun setStatusBarColor(floatTitleBarIsVisible: Boolean)  {
        // White matches the floating bar when it is shown; otherwise the spacer uses the light
        // page tint.
        binding.statusBarAgent.setBackgroundColor(
                if (floatTitleBarIsVisible) Color.WHITE else Color.parseColor("#EFF5FF")
        )
    }

    /**
     * 标签右侧与下方各留 10dp 间距
     * */
    private class ItemOffsetDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Left and top stay zero, so the first chip sits flush against the row's start edge.
            outRect.set(
                    0, 0,
                    DensityUtil.dpToPx(10f),
                    DensityUtil.dpToPx(10f)
            )
        }
    }

    // 2.1 动态调整高度
    private fun adjustQuestionHeight() {
        // measure(0, 0) passes UNSPECIFIED for both dimensions, which yields the bar's natural
        // height even while it is hidden.
        val params = binding.rllQuestion.layoutParams
        binding.llFloatTitleBar.measure(0, 0)
        // Example: a root of 2000px, a bar of 150px, a bottom margin of 0 and 46dp at density 3
        // (138px) give 2000 - 150 - 0 - 138 = 1712px.
        val screenHeight = binding.root.height - binding.llFloatTitleBar.measuredHeight - ((binding.rllQuestion.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) - DensityUtil.dpToPx(46f)
        params.height = screenHeight
        binding.rllQuestion.layoutParams = params
    }

    companion object {

        /**
         * Takes no arguments, so the fragment reads no arguments bundle.
         */
        @JvmStatic
        fun newInstance() = OnlineHospitalFragment()
    }
}
