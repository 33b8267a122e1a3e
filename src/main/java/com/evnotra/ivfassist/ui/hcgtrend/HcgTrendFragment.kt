/*
 * Shows an hCG trend screen with a horizontal bar chart of results and a vertical list of records,
 * both fed by the view model's uiState. onViewCreated resets the view model, wires the views, and
 * observes uiState. It then requests a refresh and observes the actions and loading streams.
 * Adding or editing a record goes through editLauncher, and an OK result triggers another refresh.
 * Each uiState emission sets the visibility of the result, chart, empty and non-VIP views,
 * replaces both adapters' items, and scrolls the selected bar into view.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.db.sync.Tocolysis
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.clinic.askdoctor.AskInfoActivity
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiMainActivity
import com.evnotra.ivfassist.ui.newpay.PayDialogFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zyyoona7.popup.EasyPopup
import app.binding.HcgTrendBinding
import app.ui.util.UiUtils
import app.util.StatusBarUtil
import app.util.ToastUtils

class HcgTrendFragment : BaseViewBindingFragment<HcgTrendBinding>() {
    /**
     * Passing this scopes the view model to the fragment, not the hosting activity.
     */
    private val viewModel: HcgTrendFragmentViewModel by lazy {
        ViewModelProvider(this).get(HcgTrendFragmentViewModel::class.java)
    }

    private val trendAdapter: HcgResultAdapter by lazy {
        HcgResultAdapter(requireContext())
    }

    private val barChartAdapter: HcgTrendAdapter by lazy {
        HcgTrendAdapter(requireContext())
    }

    private val progressDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(requireActivity(), null)
    }

    /**
     * Created as a property initializer so the launcher is registered before the fragment starts,
     * as the Activity Result API requires. It is shared by the add button and each row's edit
     * button.
     */
    val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEditResult(it)
        }

    private fun onEditResult(result: ActivityResult) {
        // Only RESULT_OK reloads data; a cancelled edit leaves the screen unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    /**
     * Passes the chart layout manager's saved scroll state to the view model, or null if no layout
     * manager is set.
     */
    private fun saveToAlbum() {
        val rxPermission = RxPermissions(this)
        // If the permission is already granted, it saves at once. Otherwise it shows an
        // explanation dialog first, requests the permission, and shows a toast if it is denied.
        if (rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            viewModel.saveToAlbum(binding.rvChart.layoutManager?.onSaveInstanceState())
        } else {
            // Explain why the storage permission is needed before requesting it
            UiUtils.showPermissionDialog(
                requireActivity(),
                "有喜需申请存储权限以便使用保存图片功能，拒绝或取消授权不影响使用其他功能"
            ) {
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            viewModel.saveToAlbum(binding.rvChart.layoutManager?.onSaveInstanceState())
                        } else {
                            ToastUtils.postShort("保存图片需要存储权限!")
                        }
                    }
            }
        }
    }

    /**
     * The cast relies on setupViews having installed a LinearLayoutManager. Example: if items 2..5
     * are fully visible, index 6 scrolls and index 3 does not. If no item is fully visible, both
     * positions are -1, so any index of 0 or more scrolls.
     */
    private fun ensureItemVisible(index: Int) {
        val layoutManager = binding.rvChart.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        // Only scroll when the item is not completely visible
        if (firstVisible > index || index > lastVisible) {
            binding.rvChart.smoothScrollToPosition(index)
        }
    }

    private fun setupViews() {
        with(binding.titleBar.binding.button) {
            setImageResource(R.drawable.ic_back_normal)
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the back button sizes to its icon plus
            // the 15dp left padding.
            layoutParams = layoutParams.apply { width = -2 }
            setPadding(15.dpToPxInt(), paddingTop, paddingRight, paddingBottom)
        }
        with(binding.titleBar.binding.image) {
            setImageResource(R.drawable.ic_help_write)
            visibility = View.VISIBLE
            setOnClickListener {
                IVFWikiMainActivity.launch(requireContext())
            }
        }
        binding.actionButton.setOnClickListener {
            editLauncher.launch(HcgEditFragment.createIntent(requireContext(), null))
        }
        // Tapping the empty-chart image behaves exactly like the add button.
        binding.ivVipEmptyChar.setOnClickListener {
            binding.actionButton.performClick()
        }
        binding.ivNoVip.setOnClickListener {
            viewModel.buyVip()
        }
        with(binding.vsDate) {
            onButtonClick = { viewModel.movePage(it) }
            onWarningClick = { showWarningPopup(it) }
        }
        with(binding.rvChart) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                Tools.createDivider(
                    requireContext(),
                    0,
                    12.dpToPxInt(),
                    0
                )
            )
            // Selecting a bar only informs the view model; the new selection comes back through
            // uiState.
            barChartAdapter.setOnItemClickListener {
                viewModel.selectIndex(it)
            }
            adapter = barChartAdapter
        }
        with(binding.weekList) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                Tools.createDivider(
                    requireContext(),
                    0,
                    24.dpToPxInt(),
                    1
                )
            )
            trendAdapter.apply {
                setBtnClickListener(object : OnItemBtnClick {
                    override fun onAskClick(data: Tocolysis) {
                        // The row's data is not used here; the list's own context starts the
                        // activity.
                        AskInfoActivity.launch(this@with.context)
                    }

                    override fun onEditClick(data: Tocolysis) {
                        editLauncher.launch(HcgEditFragment.createIntent(requireContext(), data))
                    }

                    // Whichever row is tapped, this saves the chart as a whole, not that row
                    // alone.
                    override fun onSavePhotoClick(data: Tocolysis) {
                        saveToAlbum()
                    }
                })
            }
            adapter = trendAdapter
        }
    }

    /**
     * A new popup is built on every tap and shown 10dp above its default position relative to the
     * anchor.
     */
    private fun showWarningPopup(anchorView: View) {
        EasyPopup(requireContext())
            .setContentView(R.layout.tip_hcg)
            .showAtAnchorView(anchorView, 2, 0, 0, -10.dpToPxInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBarColor(requireActivity(), Color.WHITE, Color.WHITE, true)
        // The reset runs before the views are wired and before any observer is attached.
        viewModel.reset()
        setupViews()
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            with(binding) {
                vsDate.setData(state.dateState)
                // Example: a VIP whose hCG values are all zero sees only the empty-chart image. A
                // VIP with any non-zero value sees the result and the chart. A non-VIP sees only
                // ivNoVip.
                htrResult.isVisible = state.isVip && !state.isAllHcgZero
                // This reads htrResult's visibility, so it must stay after the line above.
                rvChart.isVisible = binding.htrResult.isVisible
                ivDemoDataTag.isVisible = state.isDemoData
                ivVipEmptyChar.isVisible = state.isVip && state.isAllHcgZero
                ivNoVip.isVisible = !state.isVip
                htrResult.setData(state.resultState)
                barChartAdapter.addAll(state.charBarStates, true)
                trendAdapter.addAll(state.recordItemStates, true)
            }
            // This runs after the adapters receive the new items, so the index refers to the
            // current chart.
            ensureItemVisible(state.index)
        }
        // The refresh is requested after the uiState observer is attached.
        viewModel.refresh()
        viewModel.actions.observe(viewLifecycleOwner) {
            when (it) {
                is PayInfoState -> {
                    PayDialogFragment.show4(childFragmentManager, it.payInfo) {
                        // After payment it marks the user as paid and reloads VIP status, which
                        // changes which views uiState shows.
                        viewModel.setPaid(true)
                        viewModel.refreshVipState()
                    }
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            // The dialog is built lazily on the first loading emission.
            if (it) progressDialog.show() else progressDialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // The fragment has no activity of its own; CommonActivity hosts it by class.
            CommonActivity.launch(context, HcgTrendFragment::class.java)
        }
    }
}
