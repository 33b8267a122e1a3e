/*
 * Shows one home pager tab, built from the tab bean and questionnaire flag that newInstance stores
 * in the arguments. onViewCreated puts a child feed fragment into frame_layout and sets up the
 * lists before it starts observing indexPage on the activity-scoped HomeMainNewVModel. Each
 * indexPage update then fills the service grid, tools view, ad and questionnaire list. App bar
 * offsets report the collapsed state back to the shared view model. The EventBus registration
 * lasts from onViewCreated to onDestroyView, and in that time HomeIndexUpdateEvent triggers
 * refreshQuestions.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.BBSTabBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.newhome.domain.HomeIndexUpdateEvent
import com.evnotra.ivfassist.module.questionair.presentation.IvfGuideActivity
import com.evnotra.ivfassist.module.questionair.presentation.IvfTestResultActivity
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.home.FeedFragment
import com.evnotra.ivfassist.ui.home.HomeQuestionnaireAdapter
import com.evnotra.ivfassist.ui.ixdetix.IxdeTixNewActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import app.binding.FragmentHomeMainPagerTabBinding
import decoration.SpacingItemDecoration
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeMainPagerTabFragment : BaseViewBindingFragment<FragmentHomeMainPagerTabBinding>() {
    /**
     * Keys must match those written by newInstance; with no arguments the flag is false and the
     * tab is an empty BBSTabBean.
     */
    private val showQuestionnaire by lazy { arguments?.getBoolean("is_show_questionnaire") ?: false }
    private val tabBean by lazy { (arguments?.getSerializable("bbs_tab") as BBSTabBean?) ?: BBSTabBean() }
    /**
     * Handed to the child fragment so its lists can reuse item views; onViewCreated caps view type
     * 0 at seven.
     */
    private val recycledPool = RecyclerView.RecycledViewPool()
    private val questionnaireAdapter by lazy { HomeQuestionnaireAdapter(context) }
    private val serviceAdapter by lazy { HomeServiceAdapter(context) }
    /**
     * Activity scope means all tabs share this one instance and its indexPage.
     */
    private val homeViewModel by lazy { ViewModelProvider(requireActivity()).get(HomeMainNewVModel::class.java) }
    private val basicTabTitles = listOf("同移植日", "同试管医院", "同城宝妈", "同病友交流", "今日活跃", "最热推荐")
    private val pregnancyTabTitles = listOf("同移植日", "同试管医院", "同城宝妈", "同病友交流", "今日活跃", "最热推荐", "同预产期", "同城宝妈", "VIP育儿知识")
    /**
     * An exact match on the tab name picks the nine-title list; any other name, including null,
     * gets the six-title list.
     */
    private val titles: List<String>
        get() = if ("孕产母婴".contentEquals(tabBean.name)) pregnancyTabTitles else basicTabTitles

    private fun observeViewModel() {
        homeViewModel.indexPage.observe(viewLifecycleOwner) {
            // Takes the first page entry whose title equals this tab's name; a null tab name
            // matches nothing, so myTool is null and tools are built from a null list.
            val myTool = it.pageData?.firstOrNull { item -> tabBean.name?.contentEquals(item.title) == true }
            myTool?.service_list?.let { services -> serviceAdapter.addAll(services, true) }
            // Visibility follows the adapter count, so items from an earlier update keep the grid
            // shown when this update brings no service list.
            binding.rvService.visibility = if (serviceAdapter.itemCount > 0) View.VISIBLE else View.GONE
            val toolsData = homeViewModel.buildTools(myTool?.tools_list, showQuestionnaire)
            binding.toolsView.setData(toolsData, titles)
            binding.adDisplayer.visibility = if (it.ad != null) View.VISIBLE else View.GONE
            it.ad?.let { advertise ->
                binding.adDisplayer.setIsRoundCorner(true)
                binding.adDisplayer.setAdvertise(advertise)
            }
            // Matches setupQuestionnaire, which gives the list no adapter and leaves it hidden
            // when the flag is off.
            if (showQuestionnaire) {
                it.questionnaire?.let { questionnaire -> questionnaireAdapter.addAll(questionnaire, true) }
                binding.rvQuestionnaire.visibility = if (questionnaireAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupQuestionnaire() {
        binding.rvQuestionnaire.visibility = if (showQuestionnaire) View.VISIBLE else View.GONE
        if (!showQuestionnaire) return
        binding.rvQuestionnaire.apply {
            // Turning off its own vertical scrolling lets the list scroll with the page.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = questionnaireAdapter
            addItemDecoration(Tools.createDivider(context, 0, 8.dpToPxInt(), 1))
        }
    }

    private fun setupService() {
        binding.rvService.apply {
            // Three columns with spacing, not scrollable on its own.
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = serviceAdapter
            addItemDecoration(SpacingItemDecoration(6.dpToPxInt(), 8.dpToPxInt(), 0))
        }
    }

    private var feedMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        recycledPool.setMaxRecycledViews(0, 7)
        // feedMode picks which child fills frame_layout; both get the shared pool. Committing with
        // state loss avoids an exception if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.frame_layout,
                if (feedMode) FeedFragment.newInstance()
                    .apply { setRecycledViewPool(recycledPool) } else HomeSingleTabFragment2.newInstance(tabBean)
                    .apply { setRecycledViewPool(recycledPool) }
            )
            .commitAllowingStateLoss()

        // Keep the parent from intercepting touches on this page
        binding.root.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0)
                return@OnOffsetChangedListener
            homeViewModel.setVisibility(abs(verticalOffset) == appBarLayout.totalScrollRange)
        })

        binding.toolsView.onToolsItemClickListener = {
            UmengHelper.trackMainMyTools(it.title)
            // Negative ids are built-in tools; any other id opens its link and reports the click
            when (it.id) {

                -1 -> IvfGroupsDialog.show(childFragmentManager)
                -2 -> IxdeTixNewActivity.start(context)
                -3 -> IvfTestResultActivity.start(context, "goToIVFSurvey")
                -4 -> IvfGuideActivity.launch(
                    context,
                    "goToIVFSurveyHelp"
                )

                else -> {
                    CommonActivity.openLink(context, it.link)
                    // The click report runs on the io scheduler and its response is not used.
                    TServerImpl.postHomeDataClickTools(it.id)
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : ResponseObserver<Any?>() {})
                }
            }
        }
        binding.toolsView.addObserver(this)
        binding.adDisplayer.addOnClickListener {
            UmengHelper.trackMainAdvertisement("Advertisement")
        }
        setupQuestionnaire()
        setupService()
        observeViewModel()
    }

    private var indicatorX = 0f

    fun updateIndicator(x: Int) {
        // The position is computed only while indicatorX is 0: x = 200 with width 40 gives 180,
        // and later calls keep 180 whatever x is. A result of exactly 0 is recomputed on the next
        // call.
        if (indicatorX == 0f) indicatorX = x - binding.ivIndicator.width / 2f
        binding.ivIndicator.x = indicatorX
        binding.ivIndicator.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onHomeIndexUpdate(homeIndexUpdateEvent: HomeIndexUpdateEvent) {
        // The event's content is not read; only the questionnaire flag is passed on.
        homeViewModel.refreshQuestions(showQuestionnaire)
    }

    companion object {
        /**
         * Writes both argument keys read by the lazy fields above.
         */
        fun newInstance(bean: BBSTabBean, isShowQuestionnaire: Boolean): HomeMainPagerTabFragment {
            return HomeMainPagerTabFragment().apply {
                arguments = bundleOf("bbs_tab" to bean, "is_show_questionnaire" to isShowQuestionnaire)
            }
        }
    }
}
