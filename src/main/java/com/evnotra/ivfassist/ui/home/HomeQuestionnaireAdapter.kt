/*
 * Binds questionnaire entries as a label and an action text, and on click opens the entry's url
 * and tracks the label that was shown.
 */
package com.evnotra.ivfassist.ui.home

import android.content.Context
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.RoundLinearBinding

class HomeQuestionnaireAdapter(ctx: Context)
    : SimpleRecyclerAdapter<Config.HomeQuestionEntry>(ctx, null) {

    override fun getItemResource(position: Int) = R.layout.item_home_questionnaire_text

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val binding = RoundLinearBinding.bind(holder.itemView)
        val itemData = data[position]
        // The title holds variants separated by ";", e.g. "A;B" shows A or B, picked anew on every
        // bind; a title without ";" is shown whole.
        val random = itemData.title.split(";").random()
        binding.labelText.text = random
        binding.actionText.text = itemData.btn_text
        binding.root.setOnClick {
            // 这里处理点击事件
            CommonActivity.openLink(context, itemData.url)
            // Tracks the same variant that was displayed, not the full title.
            UmengHelper.trackMainIvfBefore(random)
        }
    }

}
