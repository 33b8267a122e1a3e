/*
 * Binds hospital ranking rows, showing rank_name as the title and pos as the description. Tapping
 * a row opens HospitalRankListActivity with the row's rank_id. Stable ids come from rank_id.
 */
package com.evnotra.ivfassist.ui.hospital

import android.content.Context
import android.view.View
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.RankingBean
import com.evnotra.ivfassist.ui.discover.HospitalRankListActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class HospitalRankAdapter(context: Context, list: List<RankingBean>?) : SimpleRecyclerAdapter<RankingBean>(context, list) {
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).rank_id.toLong()

    override fun getItemResource(viewType: Int) = R.layout.item_discover_hospital_ranking

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        holder.getTextView(R.id.tvRankingTitle).text = item.rank_name
        holder.getTextView(R.id.tvRankingDescription).text = item.pos.toString()
        // The listener is replaced on each bind so it captures the item now at this position.
        holder.itemView.setOnClickListener { onRankingClick(item, it) }
    }

    // region onRankingClick
    companion object {
        private fun onRankingClick(bean: RankingBean, view: View) {
            HospitalRankListActivity.launch(view.context, bean.rank_id)
        }
    }
    // endregion
}
