/*
 * Shows one feed screen chosen by an integer passed in the launch intent. start puts the type into
 * the intent, and onCreate reads it back, sets the top bar title and places the matching fragment
 * into R.id.fragment. The back button in the included top bar goes through the normal back
 * handling.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FragmentHostBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.home.FeedFragment
import com.evnotra.ivfassist.ui.home.HomeSingleTabFragment

class FeedContainerActivity(
) : BaseViewBindingActivity<FragmentHostBinding>() {
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"

        /**
         * type ==0,精华
         * type ==1,最新
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, FeedContainerActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra counts as 0, and any value other than 0 picks the second title and
        // HomeSingleTabFragment, not only 1.
        val type = intent.getIntExtra(KEY_TYPE, 0)
        setTopBarTitle(if (type == 0) "精华" else "最新")
        val fragment =
            if (type == 0) FeedFragment.newInstance() else HomeSingleTabFragment.newInstance(null)
        // commitAllowingStateLoss lets the commit go ahead after the state has been saved, but
        // this transaction is then not kept in that saved state.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment, fragment)
            .commitAllowingStateLoss()
        binding.included.btnBack.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()

    }
}
