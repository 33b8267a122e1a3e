/*
 * Shows one tab per pregnancy week, each a MotherAndBabyChangeFragment, and opens on the user's
 * current week, computed from the stored due date. The pager adapter keeps soft references to the
 * fragments it creates or restores, so the share action can read the data of the page on screen.
 * Sharing goes through a bottom menu. The chosen entry's title is mapped to a platform name, and
 * the current page's week number and first node content fill the share text. If the page has no
 * data yet, the text falls back to week 1 and an empty body.
 */
package com.evnotra.ivfassist.ui.weeklychange

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.ivfassist.entity.MotherAndBabyChangeInfo
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.BottomActionMenus
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.ShareCrazy
import com.evnotra.ivfassist.util.Tools
import app.binding.XTabPagerBinding
import java.lang.ref.SoftReference

/**
 * 胎儿周变化
 */
class WeeklyChangeActivity : ViewBindingToolBarActivity<XTabPagerBinding>() {

    private var pagerAdapter: WeeklyPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
    }

    private fun initUI() {
        setTopBarTitle("妈宝变化")
        // The toolbar subtitle serves as the share button. Both steps are skipped when the helper
        // has no subtitle view.
        toolBarHelper.subtitleView?.run {
            text = "分享"
        }
        toolBarHelper.subtitleView?.setOnClickListener { showShareDialog() }

        // For example, a week value of 12 gives 13 pages (weeks 1 to 13) and opens at index 11,
        // the tab titled 孕12周.
        val week = Tools.getWeekIndex(PrefsUtil.getUserInfo().due_date)
        pagerAdapter = WeeklyPagerAdapter(supportFragmentManager, week + 1)
        binding.viewPager.adapter = pagerAdapter
        binding.xTabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = week - 1
    }

    private fun getCurrentChangeInfo(): MotherAndBabyChangeInfo? {
        // This returns null when the current page's fragment was never cached or its soft
        // reference has been cleared. pagerAdapter is set in initUI, so this must not run before
        // that.
        return pagerAdapter!!.getCachedFragment(binding.viewPager.currentItem)?.getChangeInfo()
    }

    private fun showShareDialog() {
        BottomActionMenus.showShareMenu(supportFragmentManager) { dialog, _, menuItem ->
            val platName = when (menuItem.title) {
                "新浪微博" -> SinaWeibo.NAME
                "微信好友" -> Wechat.NAME
                "朋友圈" -> WechatMoments.NAME
                "QQ好友" -> QQ.NAME
                "QQ空间" -> QZone.NAME
                else -> ""
            }
            // Menu titles outside the five known ones map to an empty name and share nothing, but
            // the dialog is still dismissed.
            if (!TextUtils.isEmpty(platName)) {
                val changeInfo = getCurrentChangeInfo()
                ShareCrazy.shareWeibo(
                    context,
                    "孕" + (changeInfo?.week ?: 1) + "周的孕周妈宝变化",
                    changeInfo?.firstNodeContent ?: "",
                    "https://fs.app.example/2020032316261253830.png",
                    "https://www.app.example/yunji/week" + (changeInfo?.week ?: 1),
                    listOf(platName)
                )
            }
            dialog.dismiss()
        }
    }

    class WeeklyPagerAdapter(fm: FragmentManager, weekCount: Int) : FragmentStatePagerAdapter(fm) {

        /**
         * The fragment manager owns the fragments' lifetime; this map only lets the activity look
         * at them, and soft references do not keep them alive.
         */
        private val fragmentRefs = SparseArray<SoftReference<MotherAndBabyChangeFragment>>()
        /**
         * The tab count is capped at 40. For example, a weekCount of 45 gives 40 pages.
         */
        private val pageCount = weekCount.coerceAtMost(40)
        /**
         * One pool is shared by every page and keeps at most 6 views of view type 0.
         */
        private val recycledViewPool = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(0, 6) }

        fun getCachedFragment(position: Int): MotherAndBabyChangeFragment? {
            return fragmentRefs[position]?.get()
        }

        override fun getCount(): Int = pageCount

        override fun getItem(position: Int): Fragment {
            // Positions start at 0 while weeks start at 1, so position 0 is week 1.
            val fragment = MotherAndBabyChangeFragment.newInstance(position + 1).apply {
                setRecycledViewPool(this@WeeklyPagerAdapter.recycledViewPool)
            }
            fragmentRefs.put(position, SoftReference(fragment))
            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // After a restore, FragmentStatePagerAdapter can hand back existing fragments without
            // calling getItem. Caching here keeps getCachedFragment working in that case.
            val item = super.instantiateItem(container, position)
            if (item is MotherAndBabyChangeFragment) {
                fragmentRefs.put(position, SoftReference(item))
            }
            return item
        }

        override fun getPageTitle(position: Int): CharSequence {
            return "孕" + (position + 1) + "周"
        }
    }

    companion object {
        /**
         * 启动Activity
         *
         * @param context 启动环境
         */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, WeeklyChangeActivity::class.java)
            // A context that is not an activity, such as the application, needs NEW_TASK to start
            // an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
