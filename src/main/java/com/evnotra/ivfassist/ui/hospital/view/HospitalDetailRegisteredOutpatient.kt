/*
 * Shows a hospital's outpatient block: an optional hours line, a link that opens a fixed wiki
 * entry, and the hospital's skills split across two vertical lists side by side. The constructor
 * wires the link and both lists once. setData then fills the hours text, divides the skill list
 * between the left and right SkillAdapter, and rebinds the container's tap to the given link. Each
 * tap on the wiki link or the container also logs a tracking tag.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GuidelineRecyclerBinding
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiItemDetailActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class HospitalDetailRegisteredOutpatient(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Property initializers and init blocks run in declaration order, so the binding must stay
     * above init, which reads its views at once.
     */
    private val binding: GuidelineRecyclerBinding = GuidelineRecyclerBinding.inflateInto(LayoutInflater.from(context), this)
    /**
     * Lazy, but the init block assigns both adapters to their lists, so each is built during
     * construction.
     */
    private val leftAdapter: SkillAdapter by lazy { SkillAdapter(context) }
    private val rightAdapter: SkillAdapter by lazy { SkillAdapter(context) }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.textFirst.run {
            // Assigning flags replaces every other paint flag, anti-aliasing included, so the next
            // line turns anti-aliasing back on.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener {
                IVFWikiItemDetailActivity.launch(context, 26)
                UmengHelper.trackHospitalWikiDetail("IVFParse")
            }
        }

        binding.firstRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                Tools.createDivider(
                    context, Color.parseColor("#F6F6F6"), DensityUtil.dpToPx(1f),
                    RecyclerView.VERTICAL
                )
            )
            adapter = leftAdapter
        }
        binding.secondRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                Tools.createDivider(
                    context, Color.parseColor("#F6F6F6"), DensityUtil.dpToPx(1f),
                    RecyclerView.VERTICAL
                )
            )
            adapter = rightAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(businessHours: String, businessLink: String, skill: List<HospitalInfoBean.SkillBean>?) {
        binding.textThird.run {
            // An empty hours string hides the line; the text is still set, so the view holds the
            // prefix alone.
            visibility = if (TextUtils.isEmpty(businessHours)) GONE else VISIBLE
            text = "门诊时间 $businessHours"
        }
        // With no skills, both lists are emptied and the wiki link is hidden.
        if (skill.isNullOrEmpty()) {
            binding.textFirst.visibility = GONE
            leftAdapter.removeAll()
            rightAdapter.removeAll()
        } else {
            // Split into two columns; the left one takes the extra item
            val size = skill.size
            // For 5 skills middle is 3, so the left list gets indices 0 to 2 and the right gets 3
            // and 4; for 4 skills each side gets 2; for 1 skill the right list gets an empty
            // range.
            val middle = if (size % 2 == 0) size / 2 else size / 2 + 1
            leftAdapter.addAll(skill.subList(0, middle), true)
            rightAdapter.addAll(skill.subList(middle, size), true)
        }
        // Set on every call, replacing the earlier listener, so a tap opens the businessLink from
        // the latest setData.
        binding.container.setOnClickListener {
            CommonActivity.openLink(context, businessLink)
            UmengHelper.trackHospitalWikiDetail("Register")
        }
    }

    inner class SkillAdapter(context: Context) :
        SimpleRecyclerAdapter<HospitalInfoBean.SkillBean>(context, emptyList()) {

        override fun getItemResource(viewType: Int) = R.layout.item_service_skill

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            holder.getTextView(R.id.text_1).text = item.name
            holder.getImageView(R.id.image_4).run {
                // An obj_id above 0 shows the yes icon; zero or negative shows the no icon. Glide
                // loads that local mipmap into the row's image.
                GlideApp.with(this).load(if (item.obj_id > 0) R.mipmap.brwh_service_yes else R.mipmap.brwh_service_no)
                    .into(this)
            }
        }
    }
}
