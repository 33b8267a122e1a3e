/*
 * Runs a three-page questionnaire in a ViewPager2. Paging happens only through the previous, next
 * and submit buttons, and the adapter's currentIndex is kept in step with the pager. Each adapter
 * data change refreshes the answered count and the progress bar. The view model supplies a start
 * offset for the adapter and reports submit status. A successful submit records the click for this
 * type, opens the result screen and closes this one.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.util.DensityUtil
import app.util.StatusBarUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.lib.utilandview.extension.observeFresh
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.extension.showToast
import app.binding.PagerScreenBinding

class IvfTestActivity : BaseViewBindingActivity<PagerScreenBinding>() {
    companion object {
        fun start(context: Context, type: String) {
            val intent = Intent(context, IvfTestActivity::class.java)
            intent.putExtra("key_type", type)
            // A non-Activity context has no task to launch into, so NEW_TASK is added; CLEAR_TOP
            // with SINGLE_TOP reuses an instance already on the stack.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

    }

    private val pagerAdapter by lazy {
        IvfTestPagerAdapter(this).apply {
            // Three pages, which matches the hard-coded upper clamp of 2 in the next-page handler.
            addAll(listOf(1, 2, 3))
            onDataChanged = {
                updateProgress()
            }
        }
    }

    private val viewModel: QuestionnaireVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(QuestionnaireVModel::class.java)
    }

    private val loadingDialog: LoadingDialog by lazy { DialogHelper.createDialog(this, "") }

    /**
     * A missing extra becomes an empty string, which is then used as the type for prefs and the
     * result screen.
     */
    private val type by lazy { intent.getStringExtra("key_type") ?: "" }

    private fun updateProgress() {
        val answered = pagerAdapter.getAnsweredCount()
        val total = pagerAdapter.getTotalItemCount()
        binding.countText.text = "$answered/$total"
        // Float division gives a percentage, e.g. 7 of 20 answered is 35. A total of 0 gives NaN,
        // and toInt turns that into 0.
        val progress = (answered.toFloat() / total * 100f).toInt()
        binding.progressBar.progress = progress
    }

    private fun observeViewModel() {

        viewModel.initial.observeFresh(this) {
            pagerAdapter.applyStartOffset(it!!)
        }
        viewModel.submitStatus.observeFresh(this) {
            // LOADING shows the dialog, and every status other than SUCCESS just dismisses it.
            when (it!!.status) {
                StatusResult.Status.SUCCESS -> {
                    showToast("提交成功")
                    loadingDialog.dismiss()
                    // The click is recorded before navigating, and finish removes this screen so
                    // back does not return to a submitted questionnaire.
                    PrefsUtil.addQuestionnaireClick(type)
                    IvfTestResultActivity.startClearTop(this, type)
                    finish()
                }
                StatusResult.Status.LOADING -> {
                    loadingDialog.show()
                }
                else -> loadingDialog.dismiss()
            }
        }
    }

    private fun setupViews() {
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Swiping is off so the pager can only move through the buttons, which update
            // currentIndex first.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page 0 hides previous, and the last page swaps next for submit.
                    binding.tvPrePage.visibility = if (position != 0) View.VISIBLE else View.GONE
                    binding.tvNextPage.visibility =
                        if (position != pagerAdapter.getItemCount() - 1) View.VISIBLE else View.GONE
                    binding.tvSubmit.visibility =
                        if (position == pagerAdapter.getItemCount() - 1) View.VISIBLE else View.GONE
                }
            })
        }
        binding.leftImage.setOnClick {
            onBackPressed()
        }
        binding.tvPrePage.setOnClick {
            // The index changes before the pager moves to the clamped value, without animation.
            pagerAdapter.currentIndex--
            binding.viewPager.setCurrentItem(pagerAdapter.currentIndex.coerceAtLeast(0), false)
        }
        binding.tvNextPage.setOnClick {
            // The user can advance only when the adapter reports the current page complete.
            if (pagerAdapter.isPageComplete(pagerAdapter.currentIndex)) {
                pagerAdapter.currentIndex++
                binding.viewPager.setCurrentItem(
                    pagerAdapter.currentIndex.coerceAtMost(2),
                    false
                )
            } else {
                showToast("还有题目未完成")
            }
        }
        binding.tvSubmit.setOnClick {
            // Only the current, last page is checked here; earlier pages were checked when next
            // left them.
            if (pagerAdapter.isPageComplete(pagerAdapter.currentIndex)) {
                viewModel.submitAnswers(pagerAdapter.getAllAnswers())
            } else {
                showToast("还有题目未完成")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar becomes transparent and the content draws beneath it, hence the margin below.
        StatusBarUtil.setTransparent(this)
        val titleView = binding.tvTitle
        // Push the title below the status bar
        val titleParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        titleParams.setMargins(
            0, DensityUtil.getStatusBarHeight(), 0, 0
        )
        titleView.layoutParams = titleParams
        setupViews()
        observeViewModel()
        // The first count is drawn once after a 200 ms delay; later updates come from
        // onDataChanged.
        binding.viewPager.postDelayed({
            updateProgress()
        }, 200)

    }
}
