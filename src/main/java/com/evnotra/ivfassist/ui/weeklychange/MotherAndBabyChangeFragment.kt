/*
 * Shows one pregnancy week's mother-and-baby changes as a pull-to-refresh list with a title
 * header. onViewCreated sets up the list and starts a refresh whose listener calls loadData.
 * loadData asks the server for the week only when changeInfo is empty, and otherwise replays the
 * value it already holds. On success it fills the list and turns pull-to-refresh off. changeInfo
 * is kept across recreation in the saved-state bundle under key_data, and the hosting activity
 * reads it through getChangeInfo. The pager passes in a RecyclerView pool before the view is
 * created, so it can be shared with other week pages.
 */
package com.evnotra.ivfassist.ui.weeklychange

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MotherAndBabyChangeInfo
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.RecyclerPageBinding
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import io.reactivex.Observable as RxObservable

class MotherAndBabyChangeFragment : BaseViewBindingFragment<RecyclerPageBinding>() {

    /**
     * The week defaults to 1 when the argument is missing; newInstance sets it.
     */
    private val week: Int by lazy { requireArguments().getInt("key_week", 1) }

    private val adapter: WeekChangeAdapter by lazy { WeekChangeAdapter(requireContext()) }
    private var changeInfo: MotherAndBabyChangeInfo? = null
    /**
     * The pager sets this through setRecycledViewPool before onViewCreated reads it. A null value
     * leaves the RecyclerView with its own pool.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring the earlier result means the first refresh replays it instead of calling the
        // server.
        changeInfo = savedInstanceState?.getSerializable("key_data") as MotherAndBabyChangeInfo?
        binding.list.apply {
            setRecycledViewPool(recycledViewPool)
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(
                DividerDecoration.Builder(view.context)
                    .setHeight(DensityUtil.dp2px(1f) * 1f)
                    .setColor(Color.parseColor("#F1F1F1")).build()
            )
            // The simple adapter is wrapped so that header views and pull-to-refresh can be added
            // to the list.
            adapter = LRecyclerViewAdapter(this@MotherAndBabyChangeFragment.adapter)
            setPullRefreshEnabled(true)
            setOnRefreshListener { loadData() }
            setLoadMoreEnabled(false)
            // This starts the first refresh; the actual loading happens in the listener set just
            // above.
            refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("key_data", changeInfo)
    }

    override fun onDestroyView() {
        // Passing true recycles the current item views into the pool, which other pages may share,
        // before the view is destroyed.
        binding.list.swapAdapter(null, true)
        super.onDestroyView()
    }

    fun getChangeInfo(): MotherAndBabyChangeInfo? = changeInfo

    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool?) {
        recycledViewPool = viewPool
    }

    private fun loadData() {
        // This emits whether data is missing, then switches to either the server request or the
        // held value, so both paths reach the same observer.
        RxObservable.just(changeInfo == null)
            .flatMap { isEmpty ->
                if (isEmpty) {
                    TServerImpl.loadWeeklyChange(context, week)
                } else {
                    RxObservable.just(changeInfo)
                }
            }
            .subscribe(object : ResponseObserver<MotherAndBabyChangeInfo>() {
                override fun onNext(changeInfo: MotherAndBabyChangeInfo) {
                    this@MotherAndBabyChangeFragment.changeInfo = changeInfo
                    updateList()
                    binding.list.apply {
                        // After the first success pull-to-refresh is turned off, so a loaded page
                        // is not fetched again while this view lives. refreshComplete receives the
                        // number of items.
                        setPullRefreshEnabled(false)
                        refreshComplete(changeInfo.getContent().size)
                    }
                    super.onNext(changeInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    // The refresh indicator stops with zero items. changeInfo stays null, so the
                    // next pull tries the server again.
                    binding.list.refreshComplete(0)
                    super.onError(code, msg)
                }
            })
    }

    private fun updateList() {
        (binding.list.adapter as LRecyclerViewAdapter?)?.addHeaderView(createHeaderView())
        adapter.addAll(changeInfo!!.getContent(), true)
    }

    private fun createHeaderView(): View {
        val headerView = LayoutInflater.from(context).inflate(R.layout.recycler_header, binding.list, false)
        // The week comes from the loaded data, not the argument. For example, week 12 gives
        // 孕12周宝宝的变化.
        headerView.findViewById<TextView>(R.id.tv_header)!!.text = "孕" + changeInfo!!.week + "周宝宝的变化"
        return headerView
    }

    class WeekChangeAdapter(context: Context?) : SimpleRecyclerAdapter<MotherAndBabyChangeInfo.MotherAndBabyChange>(context, null) {
        /**
         * Every row uses the same item layout.
         */
        override fun getItemResource(position: Int): Int {
            return R.layout.item_weekly_change
        }

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            holder.getTextView(com.aliyun.vodplayer.R.id.tv_title).text = item.node_title
            holder.getTextView(R.id.tv_content).text = item.node_content
        }
    }

    companion object {
        fun newInstance(week: Int): MotherAndBabyChangeFragment {
            // The week is passed through arguments so it survives when the fragment is recreated.
            val fragment = MotherAndBabyChangeFragment()
            fragment.arguments = bundleOf("key_week" to week)
            return fragment
        }
    }
}
