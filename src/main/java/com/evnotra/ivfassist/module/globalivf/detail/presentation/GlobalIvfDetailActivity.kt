/*
 * Shows the detail screen for one region, loaded by the region id carried in the starting intent.
 * onCreate sets up the lists and click handlers first, then subscribes to the view model's
 * LiveData, then asks it to load, so every screen update flows through those observers. The
 * question list fills a floating popup anchored to llyAsk, and that popup passes touches that miss
 * its items back to the activity so the page underneath stays usable. The hospital list loads
 * further pages from the view model on pull-up. After each page, the header's collapse behaviour
 * is reset according to whether the list can scroll. Taps open links, a dialer or a consultation
 * screen, and report tracking events.
 */
package com.evnotra.ivfassist.module.globalivf.detail.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeContentBinding
import app.binding.LinearLayoutBinding
import app.util.DensityUtil
import app.util.StatusBarUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.getScreenWidth
import com.evnotra.lib.utilandview.extension.observeFresh
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.google.android.material.appbar.AppBarLayout
import com.zyyoona7.popup.EasyPopup
import ui.touch.TouchTargetFinder
import kotlin.math.roundToInt

/**
 * 全球试管地区详情页
 */
@SuppressLint("ClickableViewAccessibility")
class GlobalIvfDetailActivity : BaseViewBindingActivity<HomeContentBinding>() {

    /**
     * A missing extra yields 0, and that value is still passed to loadData, loadHospital and
     * trackClick.
     */
    private val regionId by lazy { intent.getLongExtra(KEY_REGION_ID, 0) }
    private val viewModel: IvfDetailVModel by lazy {
        ViewModelProvider(this)[IvfDetailVModel::class.java]
    }
    private val configAdapter: IvfDetailConfigAdapter by lazy {
        IvfDetailConfigAdapter(this)
    }
    private val ivfAdapter: IvfAdapter by lazy {
        IvfAdapter(this)
    }
    private val hospitalAdapter: IvfHospitalAdapter by lazy {
        IvfHospitalAdapter(this)
    }
    /**
     * Content of the question popup; addAskView appends rows into its llyContainer, so it is
     * inflated on the first question emission, before askPopup itself exists.
     */
    private val askPopupBinding: LinearLayoutBinding by lazy {
        LinearLayoutBinding.inflate(LayoutInflater.from(this@GlobalIvfDetailActivity))
    }
    /**
     * Built lazily the first time showAskPopup finds questions; touches outside it do not dismiss
     * it.
     */
    private val askPopup: EasyPopup by lazy {
        EasyPopup.create()
            .setContentView(askPopupBinding.root)
            .setFocusAndOutsideEnable(false)
            .setOnDismissListener {
                // rotationBy is relative, so each dismissal adds another half turn to the avatar's
                // current angle.
                binding.avatarView.animate().rotationBy(180f)
            }
            .apply()
            .also {
                it.popupWindow.isFocusable = false //禁用焦点以接受下面的touch事件
                // Returning false lets the popup deliver a touch that lands on one of its own
                // views; any other touch is consumed here and replayed on the activity.
                it.popupWindow.setTouchInterceptor { v, event ->
                    if (TouchTargetFinder.findTouchedView(v, event) != null) {
                        false
                    } else { //浮层外的触摸转发给Activity
                        // Event coordinates are relative to the popup, so they are shifted by the
                        // content's screen position before dispatch, e.g. content at (500, 1200)
                        // and a touch at (10, 20) reaches the activity as (510, 1220).
                        val blockLocation = IntArray(2)
                        askPopupBinding.root.getLocationOnScreen(blockLocation)
                        event.offsetLocation(blockLocation[0].toFloat(), blockLocation[1].toFloat())
                        dispatchTouchEvent(event)
                        true
                    }
                }
            }
    }
    /**
     * Shown and dismissed only by the loading observer.
     */
    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers write into the adapters and views wired here, and loadData comes last so its
        // results find the observers already registered.
        initUI()
        initObserver()
        viewModel.loadData(regionId)
    }

    private fun initObserver() {
        viewModel.loading.observeFresh(this) {
            // A null value counts as not loading, so the dialog is dismissed.
            if (it == true) loadingDialog.show() else loadingDialog.dismiss()
        }

        viewModel.configAdLD.observeFresh(this) {
            configAdapter.addAll(it, true)
            // Hidden for both a null and an empty list.
            binding.rvConfig.isVisible = !it.isNullOrEmpty()
        }
        viewModel.ivfTechLD.observeFresh(this) {
            ivfAdapter.addAll(it, true)
            binding.rvIvf.isVisible = !it.isNullOrEmpty()
        }

        viewModel.hospitalList.observeFresh(this) {
            hospitalAdapter.addAll(it, true)
            // Runs after the adapter is refilled so the visibility and scroll checks see the new
            // item count.
            updateHospitalList()
        }

        viewModel.askQuestionLD.observeFresh(this) {
            // Each pair holds the faq id first and the question text second; rows are appended on
            // every emission.
            it?.forEach { item ->
                addAskView(askPopupBinding.llyContainer, item.second, item.first)
            }

            // Called even for a null list so the ask entry can be hidden.
            showAskPopup()
        }

        viewModel.otherInfoLD.observeFresh(this) {
            binding.tvTitle.text = it?.regionName
            // The link row is shown only when techLink is non-null and non-empty.
            binding.tvIvfDescriptionLink.isVisible = it?.techLink?.isNotEmpty() == true
        }
    }

    private fun openLinkIfNotEmpty(link: String?) {
        if (!link.isNullOrEmpty()) CommonActivity.openLink(this, link)
    }

    /**
     * Builds one rounded, single-line question chip; text wider than 60% of the screen is cut in
     * the middle, e.g. on a 1080 px screen the chip stops at 648 px.
     */
    private fun addAskView(parent: LinearLayout, text: String, faqId: Int) {
        val view = BZRoundTextView(context)
        view.setTextColor(Color.WHITE)
        view.textSize = 12f
        view.setPadding(8.dpToPxInt(), 4.dpToPxInt(), 8.dpToPxInt(), 4.dpToPxInt())
        view.setBackgroundColor(Color.parseColor("#CC000000"))
        view.setCornerRadius(24f.dpToPx())
        view.includeFontPadding = false
        view.setLines(1)
        view.ellipsize = TextUtils.TruncateAt.MIDDLE
        view.maxWidth = (getScreenWidth() * 0.6).roundToInt()
        view.text = text
        // A tap opens the wxLink current at tap time, not at creation, and reports this chip's
        // faqId.
        view.setOnClick {
            openLinkIfNotEmpty(viewModel.otherInfoLD.value?.wxLink)
            UmengHelper.trackIvfGlobalDetailAlias("WenTiCaiDan")
            viewModel.onItemClicked(faqId)
        }
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = 6.dpToPxInt()
        // END gravity right-aligns each chip inside the vertical container.
        params.gravity = Gravity.END
        parent.addView(view, params)
    }

    private fun showAskPopup() {
        // Reads the LiveData's current value rather than the observer argument; the two match when
        // called from the observer.
        if (viewModel.askQuestionLD.value.isNullOrEmpty()) {
            binding.llyAsk.isGone = true
        } else {
            binding.llyAsk.isVisible = true
            // The guard keeps later emissions from showing the popup a second time.
            if (!askPopup.isShowing) {
                askPopup.showAtAnchorView(binding.llyAsk, 1, 4, 0, -4.dpToPxInt())
            }
        }
    }

    private fun updateHospitalList() {
        binding.rvHospital.setNoMore(viewModel.isHasMore, false)
        // New items are not laid out yet, so whether the list can scroll is checked after a 200 ms
        // delay.
        binding.rvHospital.isVisible = hospitalAdapter.itemCount > 0
        // 等列表布局完成后再根据能否滚动设置顶部折叠
        binding.rvHospital.postDelayed({ updateAppBarScrollFlags() }, 200)
    }

    private fun updateAppBarScrollFlags() {
        // True when the list can move in either direction; a list that fits on screen gives false.
        val isHandMove = binding.rvHospital.canScrollVertically(1) || binding.rvHospital.canScrollVertically(-1)
        binding.clyTop.apply {
            val params = layoutParams as AppBarLayout.LayoutParams
            // With flag 0 the top block stays fixed, so a short list cannot collapse the header
            // away.
            params.scrollFlags = if (isHandMove) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL else 0
            // Reassigning the params makes the view pick up the changed flags.
            layoutParams = params
        }
    }

    private fun initUI() {
        // A translucent status bar lets content draw under it, so the title is pushed down by the
        // status bar height.
        StatusBarUtil.setTranslucent(this, true)
        binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = DensityUtil.getStatusBarHeight()
        }
        binding.rvConfig.apply {
            layoutManager = LinearLayoutManager(this@GlobalIvfDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = configAdapter
        }
        binding.rvIvf.apply {
            layoutManager = LinearLayoutManager(this@GlobalIvfDetailActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first item gets 18 dp on its left and every other item 8 dp, and the
                    // last item gets 18 dp on its right; with three items the gaps read 18, 8, 8
                    // and then 18 at the end, and a single item gets 18 dp on both sides.
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    val position = params.viewLayoutPosition
                    outRect.set(
                        if (position == 0) 18.dpToPxInt() else 8.dpToPxInt(),
                        0,
                        if (position == ivfAdapter.itemCount - 1) 18.dpToPxInt() else 0,
                        0
                    )
                }
            })
            // Set before the adapter is attached; each tap opens the consultation screen with the
            // tapped item's contact data and reports its technology.
            ivfAdapter.onItemClick = {
                GlobalIvfConsultationActivity.start(context, it.wxLink, it.phone, it.technology)
                //埋点：
                viewModel.trackClick(technology = it.technology, regionId = regionId)
                UmengHelper.trackIvfGlobalDetailAlias(it.technology)
            }
            adapter = ivfAdapter
        }

        binding.rvHospital.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalIvfDetailActivity, RecyclerView.VERTICAL, false)
            // The hospital adapter is wrapped, but the item counts below are still taken from
            // hospitalAdapter itself.
            adapter = LuRecyclerViewAdapter(hospitalAdapter)
            // 上拉加载
            setLoadMoreEnabled(true)
            // Each pull-up requests more hospitals for the same region; the results return through
            // the hospitalList observer.
            setOnLoadMoreListener {
                viewModel.loadHospital(regionId)
            }
            // 最后一项底部留白
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    // Adds 90 dp of space under the last hospital row only.
                    if (itemPosition == hospitalAdapter.itemCount - 1) {
                        outRect.set(0, 0, 0, 90.dpToPxInt())
                    }
                }
            })
        }

        binding.coverView.setOnClick { onBackPressed() }
        // Performs the same actions as a question chip, but reports id 0 instead of a faq id.
        binding.llyAsk.setOnClick {
            openLinkIfNotEmpty(viewModel.otherInfoLD.value?.wxLink)
            UmengHelper.trackIvfGlobalDetailAlias("WenTiCaiDan")
            viewModel.onItemClicked(0)
        }
        binding.dateText.setOnClick {
            // The number is read at tap time; a null phone becomes an empty string.
            val uri = Uri.parse("tel:${viewModel.otherInfoLD.value?.kefuPhone.orEmpty()}")
            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
            dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(dialIntent)

            viewModel.trackClick(2, regionId = regionId)
            UmengHelper.trackIvfGlobalDetailAlias("DianHuaZiXun")
        }
        binding.actionButton.setOnClick {
            CommonActivity.openLink(this, viewModel.otherInfoLD.value?.wxLink)

            viewModel.trackClick(1, regionId = regionId)
            UmengHelper.trackIvfGlobalDetailAlias("WeChatZiXun")
        }
        binding.tvIvfDescriptionLink.setOnClick {
            openLinkIfNotEmpty(viewModel.otherInfoLD.value?.techLink)
            UmengHelper.trackIvfGlobalDetailAlias("JiShuJieXi")
        }
    }

    companion object {
        const val KEY_REGION_ID = "key_region_id"

        @JvmStatic
        fun start(context: Context, regionId: Long) {
            val intent = Intent(context, GlobalIvfDetailActivity::class.java).apply {
                putExtras(bundleOf(KEY_REGION_ID to regionId))
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
