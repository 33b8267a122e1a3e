/*
 * Builds the header of the doctor consultation screen: a search box, three entry rows, a
 * consult-card price panel and a horizontal list of recommended doctors. Construction wires the
 * listeners and calls loadData, whose subscriber fills both the card panel and the doctor list
 * from one DoctorsAndCard result. Each tap first reports an event through UmengHelper, then opens
 * a link or AskInfoActivity.
 */
package com.evnotra.ivfassist.ui.clinic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AskDoctorHeaderBinding
import app.util.DensityUtil
import app.util.StringUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.DoctorsAndCard
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.clinic.askdoctor.AskInfoActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DividerItemDecoration2
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.bznettools.BaseObserver
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.bumptech.glide.Glide

/**
 * 向医生提问标题栏
 */
class AskDoctorHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Property initialisers and init blocks run in declaration order, so this is ready before init
     * uses the inflated views.
     */
    private val binding = AskDoctorHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.bg_faf7f8))

        // Returns true only for the search action, which consumes it; other IME actions return
        // false and keep their default handling. The query goes through Uri.encode before it is
        // appended, so "a b" is sent as "a%20b".
        binding.etSearch.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UmengHelper.trackServiceConsult("Search")
                CommonActivity.openLink(context, "https://m.clinic-app.example/clinic/search.html?keyword=" + Uri.encode(binding.etSearch.text.toString()))
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        binding.rvDoctors.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDoctors.addItemDecoration(Tools.createDivider(context, 0, DensityUtil.dip2px(5f), 0))
        binding.rvDoctors.addItemDecoration(
            DividerItemDecoration2.createColorDivider(context, 0, DensityUtil.dip2px(5f), 0)
        )

        binding.rlCard.setOnClickListener { onRlCardClicked() }
        binding.rlAsk.setOnClickListener { onRlAskClicked() }
        binding.rlFind.setOnClickListener { onRlFindClicked() }

        // The request starts as soon as the view is built. loadData stays public so callers can
        // fetch again, and each result overwrites the card fields and the doctor adapter.
        loadData()
    }

    private fun onRlAskClicked() {
        UmengHelper.trackServiceConsult("QuickConsult")
        AskInfoActivity.launch(context)
    }

    private fun onRlCardClicked() {
        UmengHelper.trackServiceConsult("ConsultCard")
        CommonActivity.openLink(context, ApiConfig.CONSULT_CARD_URL)
    }

    private fun onRlFindClicked() {
        UmengHelper.trackServiceConsult("FindDoctor")
        CommonActivity.openLink(context, ApiConfig.FIND_DOCTOR_URL)
    }

    @SuppressLint("SetTextI18n")
    private fun setupCardView(card: DoctorsAndCard.CardBean?) {
        // The panel is hidden when CardBean.isEmpty reports the card empty, but the text fields
        // below are still filled whenever card is non-null.
        binding.rlCard.visibility = if (DoctorsAndCard.CardBean.isEmpty(card)) GONE else VISIBLE
        card?.apply {
            // Builds a price range with a 12 dip currency sign, so min_price 99 and max_price 299
            // give "¥ 99~299" with only the sign at the smaller size.
            val priceSpan = SpannableStringBuilder(
                StringUtils.applySpans("¥", AbsoluteSizeSpan(12, true))
            ).append(" ").append(min_price.toString()).append("~").append(max_price.toString())
            binding.tvPrice.text = priceSpan

            binding.tvOriginalPrice.text = "¥" + min_original_price + "~" + max_original_price
            // ORs the strike-through flag into the existing paint flags, so antialiasing and any
            // other flags already set are kept.
            binding.tvOriginalPrice.paint.flags = binding.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscount.text = discount.toString() + "折"
        }
    }

    private fun setupDoctors(list: List<DoctorsAndCard.RecommendBean>?) {
        binding.flDoctors.visibility = if (list.isNullOrEmpty()) GONE else VISIBLE
        // The adapter is replaced only for a non-empty list; a null or empty result just hides the
        // container and leaves any earlier adapter in place.
        if (!list.isNullOrEmpty()) {
            binding.rvDoctors.adapter = DoctorListAdapter(context, list)
        }
    }

    fun loadData() {
        TServerImpl.getDoctorsAndCard2(context)
            .subscribe(object : BaseObserver<DoctorsAndCard>() {
                override fun onNext(doctorsAndCard: DoctorsAndCard) {
                    setupCardView(doctorsAndCard.card)
                    setupDoctors(doctorsAndCard.recommend)
                    super.onNext(doctorsAndCard)
                }
            })
    }

    class DoctorListAdapter(context: Context, list: List<DoctorsAndCard.RecommendBean>) :
        SimpleRecyclerAdapter<DoctorsAndCard.RecommendBean>(context, list) {
        override fun getItemResource(position: Int): Int {
            return R.layout.item_select_doctor
        }

        /**
         * Binds the name, job title and avatar, with Glide using the adapter's context. The item
         * is asserted non-null, so a null entry in the list throws here.
         */
        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val item: DoctorsAndCard.RecommendBean? = getItem(position)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName.text = item!!.name
            val tvPosition = holder.getView<TextView>(R.id.tv_title)
            tvPosition.text = item.job_title
            val img = holder.getView<ImageView>(R.id.img)
            Glide.with(context).load(item.avatar).into(img)

            // The listener captures the item bound at this position, and rebinding a recycled
            // holder replaces it.
            holder.itemView.setOnClickListener { v: View -> onRecommendClicked(item, v) }
        }

        private fun onRecommendClicked(item: DoctorsAndCard.RecommendBean, v: View) {
            // Reports the name after UmengHelper.textToPinYin, then opens the link with the
            // clicked view's context.
            UmengHelper.trackServiceExpert(UmengHelper.textToPinYin(item.name))
            CommonActivity.openLink(v.context, item.link)
        }
    }
}
