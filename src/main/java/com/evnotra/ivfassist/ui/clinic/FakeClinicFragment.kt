/*
 * Acts as a placeholder tab fragment. Whenever it is created or shown again, it launches
 * IVFWikiMainActivity and, 500 ms later, asks the hosting MainActivity to change to TAB_HOME.
 */
package com.evnotra.ivfassist.ui.clinic

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.binding.FloatAppBarListBinding4
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiMainActivity
import com.evnotra.ivfassist.ui.other.MainActivity

/**
 * 占位Fragment：显示时打开IVF百科，随后切换到下标为3的Tab。
 */
class FakeClinicFragment : BaseViewBindingFragment<FloatAppBarListBinding4>() {

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate; requireContext already works because a fragment is
        // attached before onCreate.
        showWikiThenSwitchTab()
        super.onCreate(savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            showWikiThenSwitchTab()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onDetach() {
        // Drops any pending tab switch, since requireActivity would throw once the fragment is
        // detached.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDetach()
    }

    private fun showWikiThenSwitchTab() {
        IVFWikiMainActivity.launch(requireContext())
        uiHandler.postDelayed({ switchToMainTab(this) }, 500)
    }

    private fun switchToMainTab(fragment: FakeClinicFragment) {
        // The host must be MainActivity; any other activity makes this cast throw.
        val mainActivity: MainActivity = fragment.requireActivity() as MainActivity
        mainActivity.changeTab(MainActivity.TAB_HOME)
    }
}
