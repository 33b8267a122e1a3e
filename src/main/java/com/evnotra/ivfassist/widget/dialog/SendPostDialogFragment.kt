/*
 * Shows a bottom-sheet menu of posting and tool entries; each entry dismisses the sheet, opens its
 * target activity and, apart from the close control, records the tap through UmengHelper. show and
 * newInstance do the same work: they store srcFrom under "src_from" in the arguments and hand the
 * fragment to Tools.showDialogWithManager. onCreate reads srcFrom back, and onViewCreated uses it
 * both to hide entries and to forward it to the post and video screens.
 */
package com.evnotra.ivfassist.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.InfoCardBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.UserSimpleInfo
import com.evnotra.ivfassist.ui.bbs.post.IVFDiaryPostListActivity
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity
import com.evnotra.ivfassist.ui.drugmanager.DrugPlanManagerActivity
import com.evnotra.ivfassist.ui.statistics.AccountBookActivity
import com.evnotra.ivfassist.ui.video.SendVLogActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.setOnClick

class SendPostDialogFragment : BaseBottomDialogFragment() {
    /**
     * Decides which entries are visible and is forwarded to NewSendPostActivity and
     * SendVLogActivity; any value other than 1 keeps every entry shown.
     */
    private var srcFrom: Int = 0

    companion object {
        fun show(fragmentManager: FragmentManager, srcFrom: Int): SendPostDialogFragment =
            newInstance(fragmentManager, srcFrom)

        fun newInstance(fragmentManager: FragmentManager, srcFrom: Int): SendPostDialogFragment {
            return SendPostDialogFragment().apply {
                arguments =
                    Bundle().apply { putInt("src_from", srcFrom) }
                Tools.showDialogWithManager(fragmentManager, this, "SendPostDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without the key, srcFrom stays 0, so the full menu is shown.
        arguments?.let {
            srcFrom = it.getInt("src_from", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.info_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = InfoCardBinding.bind(view)
        // With srcFrom 1, only the three post entries stay: medication (label2), IVF diary (label3)
        // and costs (label4) are hidden.
        if (srcFrom == 1) {
            binding.label2.visibility = View.GONE
            binding.label3.visibility = View.GONE
            binding.label4.visibility = View.GONE
        }
        binding.label5.setOnClickListener {
            onNewPostClick(it)
        }
        binding.label6.setOnClickListener {
            onVideoPostClick(it)
        }
        binding.label1.setOnClickListener {
            onLongPostClick(it)
        }
        // The stage is read from PrefsUtil.getUserInfo at tap time, not when the sheet opens, and
        // passed to DrugPlanManagerActivity.launch.
        binding.label2.setOnClick { view ->
            dismiss()
            view.context.let {
                val userInfo: UserSimpleInfo = PrefsUtil.getUserInfo()
                val stage = userInfo.stage
                DrugPlanManagerActivity.launch(it, stage)
            }
            UmengHelper.trackPostButton("YongYaoGuanLi")
        }
        binding.label3.setOnClick { view ->
            dismiss()
            IVFDiaryPostListActivity.launch(view.context)
            //友盟统计
            UmengHelper.trackPostButton("ShiGuanRiJi")
        }
        binding.label4.setOnClick { view ->
            dismiss()
            AccountBookActivity.launch(view.context)
            //友盟统计
            UmengHelper.trackPostButton("ShiGuanFeiYong")
        }
        // The avatar image acts as the close control: it only dismisses, with no tracking call.
        binding.avatarImage.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * The general and long post entries open the same screen and differ only in the Boolean
     * passed: false here, true in onLongPostClick; both forward srcFrom.
     */
    private fun onNewPostClick(view: View) {
        // Every handler dismisses before launching and takes the context from the clicked view
        // rather than from the fragment.
        dismiss()
        NewSendPostActivity.startGraduationWithSrc(view.context, false, srcFrom)
        //友盟统计
        UmengHelper.trackPostButton("General")
    }

    private fun onVideoPostClick(view: View) {
        dismiss()
        SendVLogActivity.start(view.context, srcFrom)
        //友盟统计
        UmengHelper.trackPostButton("Video")
    }

    private fun onLongPostClick(view: View) {
        dismiss()
        NewSendPostActivity.startGraduationWithSrc(view.context, true, srcFrom)
        //友盟统计
        UmengHelper.trackPostButton("Long")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
