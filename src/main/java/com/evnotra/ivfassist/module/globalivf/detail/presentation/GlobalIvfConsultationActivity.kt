/*
 * Shows a contact screen for one overseas IVF listing, with a WeChat link, phone number,
 * technology name and region id supplied as intent extras. Callers go through Launcher.start,
 * which writes the same keys that the lazy fields later read back. In the UI, one row opens the
 * link and another opens the dialer. Each click is recorded twice: once by the view model with the
 * technology and region, and once under an analytics alias.
 */
package com.evnotra.ivfassist.module.globalivf.detail.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.util.DensityUtil
import app.util.StatusBarUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.DetailInfoBinding

class GlobalIvfConsultationActivity : BaseViewBindingActivity<DetailInfoBinding>() {

    private val viewModel: IvfDetailVModel by lazy {
        ViewModelProvider(this).get(IvfDetailVModel::class.java)
    }
    /**
     * These fields are read lazily on first click, after the intent is in place. A missing or null
     * extra falls back to an empty string, so openLink and the tel: URI never receive null.
     */
    private val wxLink by lazy {
        intent.getStringExtra(KEY_WXLINK) ?: ""
    }
    private val phone by lazy {
        intent.getStringExtra(KEY_PHONE) ?: ""
    }
    private val technology by lazy {
        intent.getStringExtra(KEY_TECH) ?: ""
    }
    private val regionId by lazy {
        // Falls back to 0 when the extra is absent, which matches the default in start.
        intent.getLongExtra(KEY_REGIONID,0)
    }

    private fun initUI() {
        StatusBarUtil.setImmersiveStatusBar(this, true)
        binding.apply {
            // Keep the title below the status bar
            tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = DensityUtil.getStatusBarHeight()
            }

            avatarImage.setOnClick { onBackPressed() }
            timeText.setOnClick {
                CommonActivity.openLink(this@GlobalIvfConsultationActivity, wxLink)
                // The first argument tells the rows apart: 1 marks the WeChat row here and 2 marks
                // the phone row below.
                viewModel.trackClick(1,technology,regionId)
                UmengHelper.trackIvfGlobalDetailAlias("WeChatZiXun")
            }
            subtitleText.setOnClick {
                // ACTION_DIAL only fills in the number in the dialer and lets the user place the
                // call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                viewModel.trackClick(2,technology,regionId)
                UmengHelper.trackIvfGlobalDetailAlias("DianHuaZiXun")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
    }

    companion object Launcher {
        private const val KEY_WXLINK = "key_wxlink"
        private const val KEY_PHONE = "key_phone"
        private const val KEY_TECH = "key_tech"
        private const val KEY_REGIONID = "key_REGIONID"

        /**
         * A null argument is stored as a null extra, and the lazy readers turn it into an empty
         * string. technology and regionId may be left out.
         */
        fun start(context: Context, wxLink: String?, phone: String?, technology: String? = null,regionId:Long=0) {
            val intent = Intent(context, GlobalIvfConsultationActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        KEY_WXLINK to wxLink,
                        KEY_PHONE to phone,
                        KEY_TECH to technology,
                        KEY_REGIONID to regionId
                    )
                )
                // Starting an activity from a context that is not an Activity, such as an
                // application context, requires NEW_TASK, or startActivity throws.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

}
