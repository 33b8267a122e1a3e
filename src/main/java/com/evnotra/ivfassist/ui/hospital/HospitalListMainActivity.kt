/*
 * Shows a searchable, paged list of reproductive centers with a horizontal tag strip above it and
 * an area picker in the title. Tag clicks, debounced keyword edits and area choices all change the
 * one shared listParams object and then call reloadList. The pull-refresh that reloadList starts
 * calls viewModel.requestCenters with plus=false, and reaching the list end calls it with
 * plus=true. Results return through two LiveData streams observed in onCreate, and both pass
 * through handleListResult, which replaces the list on refresh and appends on load-more. initViews
 * must run before the observers and the first refresh, because it installs the adapters and
 * listeners they rely on.
 */
package com.evnotra.ivfassist.ui.hospital

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerSearchBinding
import app.util.DensityUtil
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.entity.HospitalCenterBean
import com.evnotra.ivfassist.entity.HospitalCenterParams
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.LoadingFooter

class HospitalListMainActivity : ViewBindingToolBarActivity<RecyclerSearchBinding>() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, HospitalListMainActivity::class.java)
            // A non-Activity context has no task to start into, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK or it throws.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Makes sure the empty view is attached once, on the first refresh callback, and not at every
     * refresh.
     */
    private var emptyViewShown = false
    private val viewModel by lazy {
        ViewModelProvider(this).get(HospitalListMainViewModel::class.java)
    }
    private val hospitalListAdapter by lazy {
        HospitalListMainAdapter(this)
    }
    private val hospitalTagAdapter by lazy {
        HospitalTagAdapter(this) { id -> clickTagId(id) }
    }
    /**
     * One params object serves every request, and the view model advances or resets its page in
     * place. Filter changes made here therefore carry into the next refresh without building new
     * params.
     */
    private val listParams by lazy {
        HospitalCenterParams().apply {
            val location = PrefsUtil.getLocationInfo()
            setLocation(location[1], location[0])
        }
    }
    // -100 stands for "all" in the address picker
    private var provinceCode = -100
    private var cityCode = -100
    private val handler = Handler(Looper.getMainLooper())

    override fun getToolBarId() = R.layout.toolbar_hospital_list

    /**
     * plus picks append or replace, because addAll gets !plus as its clear flag. A page shorter
     * than listParams.limit means nothing is left: with limit 20 and 7 items returned,
     * setNoMore(true) is set. Null data counts as 0 items. On ERROR only the refresh indicator is
     * stopped and the shown rows are kept, and any other status is ignored.
     */
    private fun handleListResult(result: StatusResult<List<HospitalCenterBean>>, plus: Boolean) {
        if (result.status == StatusResult.Status.SUCCESS) {
            // success
            val list = result.data
            binding.floatList.refreshComplete(list?.size ?: 0)
            hospitalListAdapter.addAll(list, !plus)
            if ((list?.size ?: 0) < listParams.limit) {
                binding.floatList.setNoMore(true)
            }
        } else if (result.status == StatusResult.Status.ERROR) {
            binding.floatList.refreshComplete(0)
        }
    }

    private fun reloadList() {
        // Clears an earlier end-of-list state so load-more works again after the filters change.
        // refresh() then fires the refresh listener, which resets the page.
        binding.floatList.setNoMore(false)
        binding.floatList.refresh()
    }

    private fun clickTagId(id: Int) {
        // Tag id 0 selects type 0, and any other id selects type 3 with that id.
        listParams.select_type = if (id == 0) 0 else 3
        listParams.select_id = id
        // Jumps to the top so the first page of the new filter is what comes into view.
        binding.floatList.scrollToPosition(0)
        reloadList()
    }

    private fun initViews() {
        setTopBarTitle("生殖中心大全")
        binding.header.emptyText.text = "找不到相关生殖中心,请更换搜索条件"
        binding.title.setOnClickListener { onClickArea(it) }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(Tools.createDivider(context, 0, DensityUtil.dpToPx(6f), 0))
            adapter = hospitalTagAdapter
        }
        binding.floatList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerDecoration.Builder(context)
                    .setColor(Color.parseColor("#F1F1F1"))
                    .setHeight(1f)
                    .setLeftPadding(DensityUtil.dpToPx(75f).toFloat())
                    .build()
            )
            adapter = LRecyclerViewAdapter(hospitalListAdapter)
            setLoadMoreEnabled(true)
            // plus=true makes the view model advance the page before it sends the request.
            setOnLoadMoreListener { viewModel.requestCenters(listParams, true) }
            setPullRefreshEnabled(true)
            LoadingFooter(context).let { it.setNoMoreHint("已显示全部内容"); setLoadMoreFooter(it, false) }
            // Every refresh, whether pulled, started by reloadList or the first one in onCreate,
            // requests page one again through plus=false.
            setOnRefreshListener {
                viewModel.requestCenters(listParams, false)
                if (!emptyViewShown) {
                    emptyViewShown = true
                    setEmptyView(binding.header.root)
                }
            }
        }
        val runnable = Runnable {
            // Reads the text when the runnable fires, not when it is edited, so only the latest
            // keyword is searched.
            listParams.keyword = binding.searchEdit.text.toString()
            reloadList()
        }
        // Debounce the keyword search by 500 ms
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cancelling the pending search first means typing quickly sends one reload, 500
                // ms after the last edit.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 500L)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.searchEdit.setOnClickListener { UmengHelper.onEvent("Search") }
        // Config may be null, and then openLink receives a null link.
        val config: Config? = IvfApplication.getInstance().config
        toolBarHelper.findViewById(R.id.right1_tv).setOnClickListener {
            CommonActivity.openLink(
                this,
                config?.hospital_guide_reproductive?.jump_link
            )
            UmengHelper.trackCustomerServiceCenter("confirm")
        }
        Log.e("CMD", "DensityUtil.getStatusBarHeight()=${DensityUtil.getStatusBarHeight()}   ${DensityUtil.dpToPx(1f)}")
    }

    /**
     * Opens the picker on the current province and city, with an extra -100 "all" option. The
     * callback reacts only when the city code changes, so picking the same city under another
     * province does nothing.
     */
    fun onClickArea(v: View) {
        AddressPickerDialog.showByCodes(
            supportFragmentManager, provinceCode, cityCode,
            AddressBean(-100, -100, "全部"), listOf(AddressBean(-100, -100, "全部")),
            true, true
        ) { province, city ->
            if (cityCode != city.code) {
                // Choosing "all" resets the title to the generic area label.
                binding.title.text = if (city.name == "全部") "地区" else city.name
                provinceCode = province.code
                cityCode = city.code
                // The request uses 0 for "all cities", not the picker's -100.
                listParams.city_code = if (city.code == -100) 0 else city.code
                reloadList()
            }
        }
        UmengHelper.onEvent("Area")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()

        // Only successful tag results reach the strip, so a failed tag load leaves it empty.
        viewModel.tags.observe(this) {
            if (it.status == StatusResult.Status.SUCCESS) {
                hospitalTagAdapter.addAll(it.data, true)
            }
        }
        // Both streams share one handler, and only the plus flag tells replace from append.
        viewModel.refreshCenters.observe(this) { handleListResult(it, false) }
        viewModel.loadMoreCenters.observe(this) { handleListResult(it, true) }

        viewModel.loadTags()
        // Starts the first page load through the refresh listener set in initViews.
        binding.floatList.refresh()
    }
}
