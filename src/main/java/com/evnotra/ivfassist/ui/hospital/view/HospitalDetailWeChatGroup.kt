/*
 * Shows a hospital's group entry: its name, a three-column grid of small member avatars, and two
 * tap targets. setData binds the container to the hospital's own link, and binds the first text to
 * a link read from the app-wide config at tap time. It then gives the avatar strings to
 * AvatarAdapter. Each avatar shows a local placeholder picked by position until its remote image
 * loads.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerListBinding5
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick

class HospitalDetailWeChatGroup(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: RecyclerListBinding5 = RecyclerListBinding5.inflate(LayoutInflater.from(context), this)
    private val adapter by lazy { AvatarAdapter(context) }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.run {
            // Three avatars per row; 1dp dividers with colour 0, the transparent ARGB value, act
            // as gaps in both directions.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                    Tools.createDivider(
                            context, 0, DensityUtil.dpToPx(1f),
                            RecyclerView.VERTICAL
                    )
            )
            addItemDecoration(
                    Tools.createDivider(
                            context, 0, DensityUtil.dpToPx(1f),
                            RecyclerView.HORIZONTAL
                    )
            )
            // Qualified because, inside run, the bare name adapter would mean the RecyclerView's
            // own property.
            adapter = this@HospitalDetailWeChatGroup.adapter
        }
    }

    fun setData(wechatConfig: HospitalInfoBean.WechatConfigBean) {
        binding.secondText.text = wechatConfig.name
        // Replaced on each setData call, so a tap opens the link of the latest config and logs its
        // tracking tag.
        binding.container.setOnClickListener {
            CommonActivity.openLink(context, wechatConfig.link)
            UmengHelper.trackHospitalWikiDetail("WeChatRoom")
        }
        binding.firstText.setOnClick {
            // Config is read on each tap, so a later config refresh takes effect. A null config or
            // entry falls back as an empty link does.
            val config = IvfApplication.getInstance().getConfig()
            // An empty configured link falls back to the default group page
            CommonActivity.openLink(context, (config?.home_sgq?.url ?: "").ifEmpty { "https://m.app.example/qr/sgqq" })
        }
        adapter.addAll(wechatConfig.avatar_list)
    }

    /**
     * Nested rather than inner, so it holds no reference to the enclosing view and only maps
     * string sources to image views.
     */
    class AvatarAdapter(context: Context) : SimpleRecyclerAdapter<String>(context, emptyList()) {

        /**
         * Local images chosen by position: the avatar at position i uses entry i, wrapping past the end.
         */
        private val placeholderIcons = arrayOf(R.mipmap.ico_7, R.mipmap.ico_19, R.mipmap.ico_81, R.mipmap.ico_144,
            R.mipmap.ico_127, R.mipmap.ico_138, R.mipmap.ico_87, R.mipmap.ico_99, R.mipmap.ico_155)

        /**
         * Returns 0 because getItemView builds each row in code instead of inflating a layout.
         */
        override fun getItemResource(viewType: Int) = 0

        override fun getItemView(parent: ViewGroup, viewType: Int): View {
            return ImageView(context).apply {
                // Every avatar is a fixed 14dp square.
                layoutParams = ConstraintLayout.LayoutParams(DensityUtil.dpToPx(14f), DensityUtil.dpToPx(14f))
            }
        }

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            val imageView = holder.itemView as ImageView
            // With 9 icons, position 10 uses index 10 % 9 = 1, the second icon; Glide shows that
            // placeholder until the string source loads.
            GlideApp.with(imageView).load(item).placeholder(placeholderIcons[position % placeholderIcons.size]).into(imageView)
        }
    }
}
