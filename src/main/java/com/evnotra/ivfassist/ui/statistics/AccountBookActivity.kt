/*
 * Shows a cost ledger as a list and a pie chart, for either the signed-in user or another user
 * whose uid arrives in the launch intent. onCreate builds the views first, then hands sharedUid to
 * the view model and observes its LiveData: loading state drives a dialog, list data fills the
 * adapter, shared info fills the avatar and name, and statistics fill the legend, the pie chart
 * and the share action. Category selection stays in sync both ways between the pie chart and the
 * legend check group, and each change goes to the view model.
 */
package com.evnotra.ivfassist.ui.statistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.enterperiod.ChangePeriodActivity
import com.evnotra.ivfassist.util.CompoundButtonGroup
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.ShareCrazy
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment
import app.binding.ListPanelBinding
import app.media.GlideApp
import app.util.StringUtils

/**
 * 试管账本
 */
class AccountBookActivity : ViewBindingToolBarActivity<ListPanelBinding>() {
    private val sharedUid by lazy {
        // An extra equal to the signed-in uid collapses to 0, so opening your own book by uid is
        // not shared mode; for example launch(ctx, 42) while PrefsUtil.getUid() is 42 gives 0, and
        // the default extra of 0 also gives 0.
        intent.getIntExtra(KEY_SHARED_UID, 0).let { if (PrefsUtil.getUid() != it) it else 0 }
    }
    private val isSharedMode get() = sharedUid != 0 // 是否为分享模式

    private val accountBookViewModel by lazy {
        ViewModelProvider(this).get(AccountBookViewModel::class.java)
    }
    /**
     * Lazy so that isSharedMode, which reads the intent, is only evaluated once the activity has
     * its intent.
     */
    private val accountBookAdapter by lazy { CostListAdapter(this, isSharedMode) }

    // 图例 ck 分类映射
    private val categoryViewMap by lazy {
        // The keys are the same category codes used for the pie slices and in the legend's check
        // listener, so a chart touch can find its legend view by code.
        mapOf(1 to binding.abhvHeader.acvCheck,
            2 to binding.abhvHeader.acvDrug,
            3 to binding.abhvHeader.acvEmbryo,
            0 to binding.abhvHeader.acvOther)
    }
    /**
     * Assigned in initUI; setCategorySelection dereferences it, so no selection callback may run
     * before initUI.
     */
    private lateinit var categoryViewGroup: CompoundButtonGroup
    private val loadingDialog: LoadingDialog by lazy { DialogHelper.createDialog(this, null) }

    override fun getToolBarId(): Int = R.layout.panel_complex_toolbar_white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observers are attached, because it sets the share icon and hides it
        // until statistics arrive.
        initUI()
        // The view model's selectedCycle receives sharedUid, which is 0 when not in shared mode.
        accountBookViewModel.selectedCycle = sharedUid

        accountBookViewModel.loadingLiveData.observe(this) {
            if (it) DialogHelper.showSafely(loadingDialog) else DialogHelper.dismissSafely(loadingDialog)
        }
        accountBookViewModel.listLiveData.observe(this) { entities ->
            accountBookAdapter.addAll(entities, true)
        }
        accountBookViewModel.sharedInfoLiveData.observe(this) {
            GlideApp.with(this).load(it.avatar).error(R.drawable.default_avatar).into(binding.abhvHeader.ivAvatar)
            binding.abhvHeader.tvUserName.text = it.userName
        }
        accountBookViewModel.statisticLiveData.observe(this) { info ->
            toolBarHelper.findViewById(R.id.iv_action).isVisible = true
            // totalCost is divided by 100 before sharing, so a totalCost of 123450 yields 1234.5
            // in the share title.
            toolBarHelper.findViewById(R.id.iv_action).setOnClickListener { shareCost(info.totalCost / 100f) }

            binding.abhvHeader.tvCycle.text = "周期" + info.periodIndex
            // A category missing from categoryPercentMap shows "0", and each legend item is
            // disabled unless its cost is above 0.
            binding.abhvHeader.acvCheck.percent = info.categoryPercentMap[1] ?: "0"
            binding.abhvHeader.acvCheck.isEnabled = info.checkCost > 0
            binding.abhvHeader.acvDrug.percent = info.categoryPercentMap[2] ?: "0"
            binding.abhvHeader.acvDrug.isEnabled = info.drugCost > 0
            binding.abhvHeader.acvEmbryo.percent = info.categoryPercentMap[3] ?: "0"
            binding.abhvHeader.acvEmbryo.isEnabled = info.embryoCost > 0
            binding.abhvHeader.acvOther.percent = info.categoryPercentMap[0] ?: "0"
            binding.abhvHeader.acvOther.isEnabled = info.otherCost > 0
            showStaticInfo(info)

        }
    }

    private fun initUI() {
        (toolBarHelper.findViewById(R.id.iv_action) as ImageView).setImageResource(R.drawable.icon_titlebar_share_white2)
        toolBarHelper.findViewById(R.id.iv_action).visibility = View.GONE

        binding.btnAddRecord.setOnClickListener(::openRecordCost)
        // The add button is hidden in shared mode, so only the owner can reach
        // RecordCostNewActivity.
        binding.btnAddRecord.isVisible = !isSharedMode // 分享模式下无法添加
        with(binding.rvCostList) {
            layoutManager = LinearLayoutManager(this@AccountBookActivity)
            val drawable = ContextCompat.getDrawable(this@AccountBookActivity, R.drawable.item_decor_1dp)
            addItemDecoration(
                DividerItemDecoration(this@AccountBookActivity, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(drawable!!)
                }
            )
            adapter = accountBookAdapter
        }

        binding.abhvHeader.gpFrom.isVisible = isSharedMode
        binding.abhvHeader.tvCycle.setOnClickListener(::onPeriodClick)

        // A chart touch passes isFromChart = true so that only the legend is updated; a legend
        // check passes false so that only the chart is updated.
        binding.abhvHeader.pieChart.onTouchCategory = { setCategorySelection(true, it) }
        categoryViewGroup = CompoundButtonGroup(categoryViewMap.values.toTypedArray<CompoundButton>())
        categoryViewGroup.onCheckChangeListener = { _, resId ->
            val cat = when (resId) {
                R.id.acvCheck -> 1
                R.id.acvDrug -> 2
                R.id.acvEmbryo -> 3
                R.id.acvOther -> 0
                else -> -1213
            }
            setCategorySelection(false, cat)
        }
    }

    private fun setCategorySelection(isFromChart: Boolean, category: Int) {
        if (isFromChart) {
            // A category with no legend view checks id -1.
            categoryViewGroup.check(categoryViewMap[category]?.id ?: -1)
        } else {
            binding.abhvHeader.pieChart.checkedCategory = category
        }
        // The view model is told in both paths, after the other widget has been updated.
        accountBookViewModel.setCategory(category)
    }

    private fun openRecordCost(v: View) {
        RecordCostNewActivity.start(v.context)
    }

    private fun onPeriodClick(v: View) {
        // In shared mode the cycle is picked from the shared user's cycle list; otherwise the own
        // period screen opens.
        if (isSharedMode) showPeriodPicker() else ChangePeriodActivity.launch(v.context)
    }

    private fun shareCost(allCost: Float) {
        // The link's uid is the shared user's in shared mode, otherwise the signed-in user's.
        val url = ApiConfig.BASE_URL + "activity/ivf/cost/?uid=" + (if (isSharedMode) sharedUid else PrefsUtil.getUid())
        val shareTitle = "${StringUtils.formatThousands(allCost.toDouble())} 元做试管婴儿，钱都花哪儿了？"
        // In shared mode the name comes from the header text that sharedInfoLiveData filled, so it
        // is blank if that data has not arrived.
        val shareContent = "${if (isSharedMode) binding.abhvHeader.tvUserName.text else PrefsUtil.getUsername2()}的试管账本"
        ShareCrazy.shareWeibo(this, shareTitle, shareContent,"https://files.example/2020032316261253830.png", url, null)
    }

    private fun showPeriodPicker() {
        // If shared info has not loaded yet, the picker opens with an empty list.
        val cycleList = accountBookViewModel.sharedInfoLiveData.value?.cycleList ?: emptyList()
        val list = cycleList.map { "周期${it}" }
        BottomListDialogFragment.showList(supportFragmentManager, "选择周期", list, ::onPeriodPicked)
    }

    // 共享模式下切换周期
    private fun onPeriodPicked(dialog: DialogFragment, view: View, item: String?, position: Int) {
        // This strips the "周期" prefix that showPeriodPicker adds. A null item becomes cycle 0,
        // and a remainder that is not numeric makes toInt throw.
        val cycle = item?.replace("周期", "")
        accountBookViewModel.requestCycle(cycle?.toInt() ?: 0)
    }

    private fun showStaticInfo(staticInfo: AccountBookStaticInfo) {
        // The total-cost entry is set as the chart's noneCheckedPieData, separate from the four
        // category slices passed to setData.
        binding.abhvHeader.pieChart.noneCheckedPieData = PieData(staticInfo.totalCost, 0, -1213, "总计花费")
        val dataList = arrayListOf(
            PieData(staticInfo.checkCost, Color.parseColor("#8ABFFF"), 1, "检查花费"),
            PieData(staticInfo.drugCost, Color.parseColor("#6ACB9E"), 2, "用药花费"),
            PieData(staticInfo.embryoCost, Color.parseColor("#F07A94"), 3, "胚胎花费"),
            PieData(staticInfo.otherCost, Color.parseColor("#C89AFE"), 0, "其他花费"),
        )
        binding.abhvHeader.pieChart.setData(dataList)
    }

    override fun needShowToolbarCycleView() = true

    companion object {
        const val KEY_SHARED_UID = "KEY_SHARED_UID"

        /**
         * JvmStatic lets Java callers use AccountBookActivity.launch directly; uid 0 opens the
         * signed-in user's own book.
         */
        @JvmStatic
        fun launch(context: Context, uid: Int = 0) {
            val intent = Intent(context, AccountBookActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_SHARED_UID, uid)
            context.startActivity(intent)
        }
    }
}
