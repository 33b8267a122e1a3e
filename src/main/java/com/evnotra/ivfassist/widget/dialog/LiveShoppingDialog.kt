/*
 * Shows a bottom-sheet list of shopping items whose data comes from the activity-scoped
 * LiveActivityViewModel. newInstance stores the list id in the arguments and passes the new
 * fragment to Tools.showDialogWithManager. onViewCreated sets up the list with the nested
 * ShoppingAdapter wrapped in an LRecyclerViewAdapter, and only then starts observing shoppingList,
 * so each emission is pushed into that adapter. Tapping a row opens the item's app_link through
 * CommonActivity.
 */
package com.evnotra.ivfassist.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FloatAppBarListBinding4
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.ui.channel.LiveActivityViewModel
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import java.util.Collections

class LiveShoppingDialog : BaseBottomDialogFragment() {
    companion object {
        fun newInstance(fragmentManager: FragmentManager, goodListId: Int): LiveShoppingDialog {
            return LiveShoppingDialog().apply {
                val args = Bundle()
                args.putInt("good_list_id", goodListId)
                arguments = args
                Tools.showDialogWithManager(fragmentManager, this, "LiveShoppingDialog")
            }
        }
    }

    /**
     * Reads the id under the same key newInstance writes; with no arguments, or no such key, it is
     * 0.
     */
    private val goodsId by lazy {
        arguments?.getInt("good_list_id", 0) ?: 0
    }

    private val adapter by lazy {
        ShoppingAdapter(context)
    }

    private var pageType: Int = 1

    /**
     * Scoped to the host activity, so this dialog shares the activity's LiveActivityViewModel
     * instance; being lazy, it is first resolved in observeData, after attach, since
     * requireActivity throws before that.
     */
    private val shoppingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveActivityViewModel::class.java)
    }

    private fun observeData() {
        // Observed with the fragment itself as lifecycle owner; each list the view model posts
        // goes to addAll with true.
        shoppingViewModel.shoppingList.observe(this@LiveShoppingDialog) { listData ->
            adapter.addAll(listData, true)
        }
    }

    class ShoppingAdapter(context: Context?) :
        SimpleRecyclerAdapter<LiveInfoBean.Shopping>(context, Collections.emptyList()) {
        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {

            val ivItem = holder.getView(R.id.iv_item) as ImageFilterView
            val orderTextView: TextView = holder.getTextView(R.id.order_tv)
            val tvTitle: TextView = holder.getTextView(R.id.tv_goods_name)
            val tvPrice: TextView = holder.getTextView(R.id.tv_goods_price)
            val item = getItem(position)
            GlideApp.with(context).load(item.cover).into(ivItem)
            // Rows are numbered from 1: position 0 shows "1", position 4 shows "5".
            orderTextView.text = "${position.plus(1)}"
            tvTitle.text = item.title
            tvPrice.text = "\uffe5${item.price}"
            // The listener captures this row's item, so a tap opens that item's app_link with the
            // adapter's context.
            holder.itemView.setOnClickListener {
                onItemClick(item, it)
            }
        }

        private fun onItemClick(shopping: LiveInfoBean.Shopping, view: View) {
            CommonActivity.openLink(context, shopping.app_link)
        }

        override fun getItemResource(position: Int): Int {
            return R.layout.shopping_cart_item
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.float_app_bar_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FloatAppBarListBinding4.bind(view)
        binding.list.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.list.addItemDecoration(
            Tools.createDivider(
                view.context,
                Color.TRANSPARENT,
                DensityUtil.dpToPx(19F),
                1
            )
        )
        // The list receives this wrapper rather than ShoppingAdapter; with pull-to-refresh and
        // load-more off, rows change only when the view model emits.
        val header = LRecyclerViewAdapter(adapter)
        binding.list.adapter = header
        binding.list.setPullRefreshEnabled(false)
        binding.list.setLoadMoreEnabled(false)
        // Called last so the first emission reaches a list that already has its layout manager and
        // adapter.
        observeData()
    }
}
