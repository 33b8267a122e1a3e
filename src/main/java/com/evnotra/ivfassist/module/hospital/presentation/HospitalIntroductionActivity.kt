/*
 * Shows a hospital's introduction screen with its cover image, name, consultation phone, a grid of
 * intro items and an order bar, all filled from HospitalIntroVModel. onCreate first configures the
 * toolbar, the link text and a four-column grid that does not scroll. Only then does it register
 * LiveData observers and call loadData with the hospital_id extra, so the views exist before any
 * state arrives. Grid span sizes come from the adapter's view types, and the loading flag drives a
 * lazily created progress dialog. Other screens open it through launch, which puts the id into the
 * intent.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.hospital.HospitalListMainActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.lib.utilandview.extension.applySpans
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.HospitalOrderBinding2

class HospitalIntroductionActivity : ViewBindingToolBarActivity<HospitalOrderBinding2>() {

    /**
     * Created on first use, after the activity exists, so the dialog gets a valid context.
     */
    private val progressDialog: LoadingDialog by lazy { DialogHelper.createDialog(this, null) }

    private val viewModel: HospitalIntroVModel by lazy {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        ViewModelProvider(this).get(HospitalIntroVModel::class.java)
    }

    private val dataAdapter: HospitalIntroAdapter by lazy {
        HospitalIntroAdapter(this)
    }

    override fun getToolBarId(): Int {
        return R.layout.toolbar_simple_hospital_intro
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        initViewModel()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        // Colours and makes clickable only the trailing link phrase: the span starts at that
        // phrase's indexOf position and ends at 26, the full length of the text, so it runs to the
        // end.
        binding.badgeText.let { tv ->
            val text = "根据位置，给您匹配的名生殖医学中心。仍需查找全国医院"
            val ss = SpannableStringBuilder(text)
            ss.applySpans(
                ForegroundColorSpan(Color.parseColor("#5E7EFF")),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        HospitalListMainActivity.launch(this@HospitalIntroductionActivity)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // 不调用 super，不显示默认的下划线与链接颜色
                    }
                },
                text.indexOf("查找全国医院"), 26
            )
            tv.text = ss
            // A highlight colour of 0 is transparent, so tapping the link leaves no highlight box.
            tv.highlightColor = 0
            // LinkMovementMethod routes touches to the ClickableSpan; without it onClick never
            // fires.
            tv.setMovementMethod(LinkMovementMethod.getInstance())
        }
        binding.priceText.setOnClick {
            CommonActivity.openLink(this, ApiConfig.HOSPITAL_LINK)
        }
    }

    /**
     * 设置Toolbar
     */
    private fun setupToolbar() {
        // Clearing the icon removes the back arrow, and the right-side view is hidden only if the
        // toolbar layout contains it.
        toolbar.navigationIcon = null
        toolbar.findViewById<ImageView>(R.id.rl_right)?.visibility = View.GONE
    }

    /**
     * Setup RecyclerView
     */
    private fun setupRecyclerView() {
        binding.recyclerView.let { view ->
            view.layoutManager = object : GridLayoutManager(this, 4) {
                // The grid does no scrolling of its own, and nested scrolling is turned off below
                // as well.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Of the four columns, view type 1 takes one (four items per row), type 3
                    // takes two (two per row), and every other type spans the full row.
                    override fun getSpanSize(position: Int): Int {
                        return when (dataAdapter.getItemViewType(position)) {
                            1 -> 1
                            3 -> 2
                            else -> 4
                        }
                    }
                }
            }
            view.isNestedScrollingEnabled = false //禁用 RecyclerView 的嵌套滚动
            view.adapter = dataAdapter
        }
    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        viewModel.apply {
            // Shows or dismisses the dialog to follow loadingData.
            loadingData.observe(this@HospitalIntroductionActivity) { isLoading ->
                if (isLoading) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            }
            hospitalInfoData.observe(this@HospitalIntroductionActivity) { info ->
                setTopBarTitle(info.hospital_name)
                ImageLoader.getInstance().loadImage(this@HospitalIntroductionActivity, info.hospital_cover, binding.imageView)
                binding.tvPhone.apply {
                    // The label text is set even when the row is hidden; an empty phone only hides
                    // the row.
                    visibility = if (info.reserve_phone.isNotEmpty()) View.VISIBLE else View.GONE
                    text = "咨询电话 ${info.reserve_phone}"
                }
            }
            introItemsData.observe(this@HospitalIntroductionActivity) { list ->
                dataAdapter.addAll(list, true)
            }
            orderBarData.observe(this@HospitalIntroductionActivity) { data ->
                binding.barOrder.setData(data)
            }
            // Runs on every onCreate, so the data reloads after a configuration change; a missing
            // extra defaults to id 0.
            loadData(intent.getIntExtra("hospital_id", 0))
        }
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, hospitalId: Int) {
            val intent = Intent(context, HospitalIntroductionActivity::class.java).apply {
                putExtra("hospital_id", hospitalId)
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }
}
