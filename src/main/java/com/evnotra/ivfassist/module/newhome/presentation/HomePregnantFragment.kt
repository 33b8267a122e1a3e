/*
 * Hosts the pregnancy home page: a search box, a customer service link, a daily IVF tip and a
 * two-column grid of guide cards. Data comes from a HomeMainNewVModel shared with the host
 * activity. The observers copy that data into the views and into view tags, which the click
 * handlers read later.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.IndexTipBinding
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity
import com.evnotra.ivfassist.ui.ivftip.IvfTipFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.setOnClick

class HomePregnantFragment : BaseViewBindingFragment<IndexTipBinding>() {

	/**
	 * The model is scoped to the activity, so this fragment gets the same instance and LiveData as
	 * any other user of HomeMainNewVModel in that activity.
	 */
	private val viewModel by lazy { ViewModelProvider(requireActivity()).get(HomeMainNewVModel::class.java) }
	private val adapter by lazy { HomePregnantAdapter(requireContext()) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initRecyclerView()
		initClick()
		// Observers are attached last, so the grid and its adapter already exist when the first
		// cached value is delivered.
		initViewModel()
	}

	private fun initClick() {
		binding.roundTextView.setOnClick {
			UmengHelper.trackMainJinNang("SouSuo")
			// The tag is the CommunitySearchTag set by the searchTag observer, or null if none has
			// arrived yet.
			CommunitySearchActivity.launch(
				context, it.tag as CommunitySearchTag?, null
			)
		}
		binding.centerTextView.setOnClick {
			UmengHelper.trackMainJinNang("KeFu")
			CommonActivity.openLink(context, it.tag as String?)
		}
		binding.dailyTipView.setOnClick {
			// The tip is read from the latest gongLue value at tap time and is null if nothing has
			// loaded yet.
			val ivfTip = viewModel.gongLue.value?.ivfTip
			viewModel.saveIvfTip(ivfTip)
			UmengHelper.trackMainJinNang("ShiGuanTieShi")
			IvfTipFragment.start(context, ivfTip)
		}
	}

	private fun initRecyclerView() {
		val recyclerView = binding.recyclerView
		val gridLayoutManager = GridLayoutManager(requireContext(), 2)
		val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
			object : GridLayoutManager.SpanSizeLookup() {
				override fun getSpanSize(position: Int): Int {
					// Titles (type 0) fill both columns and cards take one each, so for Title, A1,
					// A2, A3 the rows are Title, then A1 and A2, then A3.
					return if (adapter.getItemViewType(position) == 0) 2 else 1
				}
			}
		spanSizeLookup.setSpanIndexCacheEnabled(true)
		gridLayoutManager.spanSizeLookup = spanSizeLookup
		recyclerView.layoutManager = gridLayoutManager
		recyclerView.addItemDecoration(GridSpacingDecoration(2))
		recyclerView.adapter = adapter
	}

	private fun initViewModel() {
		viewModel.searchTag.observe(viewLifecycleOwner) {
			if (it != null) {
				binding.roundTextView.text = it.tag
				binding.roundTextView.tag = it
			}
		}
		// Each part is optional, and a null part leaves that view showing whatever it showed
		// before.
		viewModel.gongLue.observe(viewLifecycleOwner) {
			// 微信信息
			it.wechat?.run {
				binding.centerTextView.text = title
				binding.centerTextView.tag = url
			}
			// 温馨提示
			it.ivfTip?.run {
				binding.dailyTipView.setData(this)
			}
			// 攻略
			it.gonglue?.run {
				adapter.setData(this)
			}
		}
	}

	companion object {
		fun newInstance() = HomePregnantFragment()
	}
}
