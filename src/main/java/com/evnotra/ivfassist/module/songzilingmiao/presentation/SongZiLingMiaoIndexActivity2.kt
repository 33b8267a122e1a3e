/*
 * Shows the wish-pool screen with a lamp whose progress reflects the current lighting period, nine
 * offering slots, a top ad and two wish-list pages. When launched with a serialized
 * BlessDataEntity extra it draws the lamp and offerings from that extra; otherwise it asks
 * BlessDataViewModel to load them. The view model's loading, data and lighting LiveData then drive
 * the loading dialog, lamp state, offering icons and mask animation. The pager adapter keeps soft
 * handles to its two list fragments, so refreshWishes can refresh both lists before reloading the
 * data.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.MainScreenBinding
import app.media.GlideApp
import app.util.DateUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessDataEntity
import com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel.BlessDataViewModel
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.extension.showToast
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

class SongZiLingMiaoIndexActivity2 : BaseViewBindingActivity<MainScreenBinding>() {

    /**
     * Indexed by pager position, so the order must match createFragment, where position 1 is the
     * page created with true.
     */
    private val tabTitles = arrayOf("报喜", "我的许愿")
    /**
     * Built on first use in setupViewPager and reused by refreshWishes, so both work with the same
     * fragment cache.
     */
    private val pagerAdapter by lazy {
        SongZiLingMiaoPagerAdapter(supportFragmentManager, lifecycle)
    }
    private val loadingDialog by lazy {
        DialogHelper.createDialog(this, null)
    }
    /**
     * NewInstanceFactory builds the view model through a no-argument constructor, and the instance
     * is scoped to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this@SongZiLingMiaoIndexActivity2, ViewModelProvider.NewInstanceFactory())[BlessDataViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        initClicks()
        observeViewModel()
        setupTopAd()
        // Observers are already registered at this point, so results from loadData reach the UI;
        // the extra path skips loading entirely.
        val blessData = intent.getSerializableExtra("KEY_BLESS_DATA") as BlessDataEntity?
        if (blessData != null) {
            updateLightState(blessData.lighting.lightingDueTime, blessData.lighting.lightingStartTime)
            bindGoodsPositions(blessData.position)
        } else {
            viewModel.loadData()
        }
    }

    /**
     * Every back navigation reports RESULT_OK, including the header button, which routes through
     * here.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * The data observer redraws the lamp and offerings once the reload arrives.
     */
    fun refreshWishes() {
        pagerAdapter.refreshFragments()
        viewModel.loadData()
    }

    private fun initUI() {
        binding.header.btnBack.setOnClickListener(this::onBackClicked)
        setTopBarTitle("许愿池-每日点灯")
        // Posted so the margin is computed after layout; before that icon3's height would be 0.
        binding.root.post(this::adjustTopMargin)
        GlideApp.with(this).load(R.drawable.main_btn_wish_pool).into(binding.icon17)
        setupViewPager()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    // Pulls the view up by the 50/354 share of the header image's height
    private fun adjustTopMargin() {
        with(binding.icon2) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Both values go through dpToPx, so the ratio stays about 50/354 on any density; with
            // icon3 708px tall the top margin becomes -100px.
            params.setMargins(0, -(50f.dpToPx() / 354f.dpToPx() * binding.icon3.height).toInt(), 0, 0)
            layoutParams = params
        }
    }

    private fun setupViewPager() {
        binding.pager.adapter = pagerAdapter
        // The mediator calls bindTabTitle once per page position to label its tab.
        TabLayoutMediator(binding.tabLayout, binding.pager, this::bindTabTitle).attach()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * The masks are made visible and then animated away; fillAfter keeps them at their end
     * position once the animation finishes.
     */
    private fun playMaskAnimation() {
        binding.ivMaskLeft.visibility = View.VISIBLE
        binding.ivMaskRight.visibility = View.VISIBLE
        AnimationUtils.loadAnimation(this, R.anim.main_wishpond_anim_left_out).apply {
            fillAfter = true
            binding.ivMaskLeft.startAnimation(this)
        }
        AnimationUtils.loadAnimation(this, R.anim.main_wishpond_anim_right_out).apply {
            fillAfter = true
            binding.ivMaskRight.startAnimation(this)
        }
    }

    private fun initClicks() {
        // The resulting lighting emission triggers the observer below, which updates the lamp,
        // plays the mask animation and shows the toast.
        binding.icon17.setOnClick { viewModel.loadLighting() }
        binding.actionButton.setOnClick {
            ChildTempleWishDialogFragment.show(supportFragmentManager)
        }
        binding.titleText.setOnClick {
            // Uses the newest lighting result first, then the loaded data, and passes 0 when
            // neither is available.
            ChildTempleAutoLightDialog.show(supportFragmentManager, (viewModel.lighting.value?.lightingDueTime
                ?: viewModel.data.value?.lighting?.lightingDueTime) ?: 0L)
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
        }
        viewModel.data.observe(this) {
            updateLightState(it.lighting.lightingDueTime, it.lighting.lightingStartTime)
            bindGoodsPositions(it.position)
        }
        viewModel.lighting.observe(this) {
            updateLightState(it.lightingDueTime, it.lightingStartTime)
            playMaskAnimation()
            showToast(this, "已祈福点灯，别忘记明天来续灯哦~")
        }
    }

    private fun setupTopAd() {
        val config = IvfApplication.getInstance().config
        val ad = config?.childtemple_top_ad
        if (ad != null) {
            // The view is hidden when the image URL is empty, but the click handler is still
            // attached.
            binding.ivAd.visibility = if (ad.img.isNotEmpty()) View.VISIBLE else View.GONE
            binding.ivAd.setOnClick { CommonActivity.openLink(this, ad.url) }
            ImageLoader.getInstance().loadImage(this, ad.img, binding.ivAd)
        }
    }

    private fun loadGoodsIcon(view: ImageView, icon: String?) {
        ImageLoader.getInstance().loadImage(this, icon, view)
        // INVISIBLE rather than GONE keeps the slot's space, so the other offerings keep their
        // places in the layout.
        view.visibility = if (icon.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun updateLightState(dueTime: Long, startTime: Long) {
        with(binding.wishLight) {
            val currentTime = DateUtil.currentTime()
            // The zero-duration check also prevents division by zero below; for example, with
            // start 0, due 1000 and now 250, the progress is 100 - 25 = 75.
            if (currentTime < dueTime && dueTime - startTime != 0L) {
                onLight(true)
                val totalDuration = dueTime - startTime
                // Remaining share of the lighting period, in percent
                setProgress((100 - (currentTime - startTime) * 100 / totalDuration).toInt())
                // While the lamp is lit the masks are hidden; once it has expired they are shown
                // again and cover it.
                binding.ivMaskLeft.visibility = View.GONE
                binding.ivMaskRight.visibility = View.GONE
            } else {
                onLight(false)
                setProgress(0)
                binding.ivMaskLeft.visibility = View.VISIBLE
                binding.ivMaskRight.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only positions 1 to 9 map to slots, and other values are ignored; slots missing from the
     * list keep whatever they showed before.
     */
    private fun bindGoodsPositions(goods: List<BlessDataEntity.GoodsPositionEntity>) {
        goods.forEach { goods ->
            val imageView = when (goods.position) {
                1 -> binding.ivGongpin1
                2 -> binding.ivGongpin2
                3 -> binding.ivGongpin3
                4 -> binding.ivGongpin4
                5 -> binding.ivGongpin5
                6 -> binding.ivGongpin6
                7 -> binding.ivGongpin7
                8 -> binding.ivGongpin8
                9 -> binding.ivGongpin9
                else -> null
            }
            imageView?.let {
                // The icon from the goods info takes priority over the entry's own icon.
                val icon = goods.info?.goodsIcon ?: goods.icon
                loadGoodsIcon(it, icon)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, entity: BlessDataEntity? = null) {
            Intent(context, SongZiLingMiaoIndexActivity2::class.java).apply {
                // Starting an activity from a non-Activity context requires a new task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A null entity leaves getSerializableExtra returning null, which sends onCreate
                // down the loadData path.
                putExtra("KEY_BLESS_DATA", entity)
                context.startActivity(this)
            }
        }
    }

    inner class SongZiLingMiaoPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Soft references let this cache avoid holding the fragments alive, and entries are keyed
         * by page position.
         */
        private val fragmentRefs = LinkedHashMap<Int, SoftReference<ChildTempleWishListFragment>>()

        /**
         * Two pages, matching the two tab titles.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): ChildTempleWishListFragment {
            return ChildTempleWishListFragment.create(position == 1).also {
                fragmentRefs[position] = SoftReference(it)
            }
        }

        fun refreshFragments() {
            // Fragments that FragmentStateAdapter restored after recreation never pass through
            // createFragment, so the ones currently in the fragment manager are added as well; the
            // set collapses duplicates so each fragment refreshes once.
            val fragments = fragmentRefs.values.mapNotNull { it.get() }.toMutableSet()
            fragments += supportFragmentManager.fragments.filterIsInstance<ChildTempleWishListFragment>()
            fragments.forEach { it.refresh() }
        }
    }
}
