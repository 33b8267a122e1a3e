/*
 * Shows a full-screen dialog, aligned to the bottom, where the user writes a wish, picks goods
 * from a list and submits both through BlessViewModel. The pid argument chooses the title and icon
 * and is sent with every submission. Selection changes in the adapter set the view model's count,
 * which drives the total caption and picks the submit path: no goods JSON calls payCustomBless, a
 * zero count calls payGoodsBless, and any other count opens ChildTemplePayDialogFragment. A
 * successful payment or a non-null blessItem refreshes the host activity's wishes and closes the
 * dialog.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchListBinding
import app.util.StringUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessPayInfo
import com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel.BlessViewModel
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.ivfassist.widget.dialog.BaseDialogFragment
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.extension.showFragmentToast

class ChildTempleWishDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * A null pid is stored as a null value, which the pid property later reads back as 0.
         */
        fun newInstance(pid: Int?) = ChildTempleWishDialogFragment().apply {
            arguments = bundleOf("KEY_PID" to pid)
        }

        fun show(fragmentManager: FragmentManager, pid: Int? = null) {
            newInstance(pid).show(fragmentManager, "ChildTempleWishDialogFragment")
        }
    }

    /**
     * Stays null until onViewCreated, so every binding?.let block before then does nothing.
     */
    private var binding: SearchListBinding? = null
    private val goodsAdapter by lazy { GoodsSelectAdapter(requireContext()) }
    private val viewModel: BlessViewModel by lazy {
        ViewModelProvider(this)[BlessViewModel::class.java]
    }
    private val progressDialog: LoadingDialog by lazy { DialogHelper.createDialog(requireActivity(), null) }
    /**
     * Read once. A missing or null argument gives 0, which takes the else branch in updateTitle
     * and is still sent as pid 0.
     */
    private val pid: Int by lazy { arguments?.getInt("KEY_PID") ?: 0 }
    /**
     * Posts the delayed total recalculation after the goods list is filled.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    override fun getLayoutResId(): Int {
        return R.layout.childtemple_wish_dialog

    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_FRAME, R.style.AnimationPreview_slide)
        // The window fills the screen with its content placed at the bottom, and the default
        // background is replaced by a colored drawable.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            val colorDrawable = ColorDrawable()
            colorDrawable.color = Color.parseColor("#9C000000")
            window.setBackgroundDrawable(colorDrawable)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 在 onViewCreated 中获取 ViewBinding 引用
        binding = SearchListBinding.bind(view)
        // Must run after binding is assigned, because updateTitle also wires the list, the clicks
        // and the observers.
        updateTitle()
    }

    private fun updateTitle() {
        binding?.let {
            if (pid > 0) {
                it.titleText.text = "还 愿"
                it.iconImage.setImageResource(R.drawable.btn_huanyuan)
            } else {
                it.titleText.text = "许 愿"
                it.iconImage.setImageResource(R.drawable.btn_xuyuan)
            }
            initRecyclerView()
            initClicks()
            observeViewModel()
        }
    }

    /**
     * price is the current count, in the same units the caption divides by 100, so 1250 is shown
     * as 12.50. package_first is always 1.
     */
    private fun buildPayInfo(goodArr: String): BlessPayInfo {
        return BlessPayInfo(
            project_code = "crazy_lingmiao_bless",
            price = viewModel.count.value ?: 0,
            caseParams = BlessPayInfo.BlessCaseParams(
                good_arr = goodArr,
                pid = pid,
                content = binding?.inputText?.text.toString(),
                package_first = 1
            )
        )
    }

    private fun initClicks() {
        binding?.let {
            it.clearImage.setOnClick {
                dismissAllowingStateLoss()
            }
            // An empty wish text stops submission before any goods JSON is built.
            it.iconImage.setOnClick { _ ->
                val description = it.inputText.text
                if (description.isNullOrEmpty()) {
                    showFragmentToast("请写下您的愿望哦")
                } else {
                    val goodArr = viewModel.buildGoodsJson(goodsAdapter.selectedGoods)
                    // A null or empty goods JSON means no usable selection, so only the pid and
                    // the text are submitted.
                    if (goodArr.isNullOrEmpty()) {
                        viewModel.payCustomBless(pid, it.inputText.text.toString())
                    } else {
                        val blessPayInfo = buildPayInfo(goodArr)
                        // A total of 0 submits the goods directly and skips the payment dialog.
                        // The prepared blessPayInfo is used only in the else branch.
                        if (viewModel.count.value == 0) {
                            viewModel.payGoodsBless(goodArr, pid, it.inputText.text.toString())
                        } else {
                            ChildTemplePayDialogFragment.show(childFragmentManager, blessPayInfo,
                                object : ChildTemplePayDialogFragment.PayResultCallback {
                                    override fun onSuccess(payType: Int) {
                                        (requireActivity() as SongZiLingMiaoIndexActivity2).refreshWishes()
                                        dismissAllowingStateLoss()
                                    }

                                    override fun onFailed(payPricePacketIsLess: Int, balance: Int, blessNo: String?, outTradeNo: String?) {
                                        super.onFailed(payPricePacketIsLess, balance, blessNo, outTradeNo)
                                        // The detail lookup reports back through blessItem, whose
                                        // observer can still refresh the host and close this
                                        // dialog.
                                        viewModel.fetchBlessDetail(outTradeNo)
                                    }
                                })
                        }
                    }
                }

            }
        }

    }

    private fun initRecyclerView() {
        binding?.let {
            it.resultList.layoutManager = LinearLayoutManager(requireContext())
            // Any selection change recomputes the total from the adapter, which updates the
            // caption through the count observer.
            goodsAdapter.selectChangeListener = { _, _ ->
                viewModel.setCount(goodsAdapter.totalPrice)
            }
            it.resultList.adapter = goodsAdapter
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            loading.observe(viewLifecycleOwner) {
                if (it) progressDialog.show() else progressDialog.dismiss()
            }
            count.observe(viewLifecycleOwner) {
                // Example: a count of 1250 becomes 12.5 and is formatted to two decimals as 12.50.
                binding?.captionText?.text = "合计 ￥" + StringUtils.formatTwoDecimals(it / 100.00) + "元"
            }
            goods.observe(viewLifecycleOwner){
                goodsAdapter.addAll(it,true)
                // The total is read 100 ms after the list is filled rather than right away.
                mainHandler.postDelayed(
                    {
                        viewModel.setCount(goodsAdapter.totalPrice)
                    },
                    100
                )
            }
            blessItem.observe(viewLifecycleOwner) { bless ->
                bless?.also {
                    (requireActivity() as SongZiLingMiaoIndexActivity2).refreshWishes()
                    dismissAllowingStateLoss()
                }
            }
            payResult.observe(viewLifecycleOwner) {
                // A BlessLimited result reloads the goods. The goods observer then refills the
                // adapter and recomputes the total.
                if (it == BlessViewModel.BlessState.BlessLimited) {
                    viewModel.loadGoods()
                }
            }
            // Called after all observers are registered, so the first goods emission is received.
            loadGoods()
        }

    }

}
