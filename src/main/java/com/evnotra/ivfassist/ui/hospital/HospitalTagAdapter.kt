/*
 * Handles a single-choice tag bar. selectedId stores the chosen tag across rebinds, with 0 meaning
 * none, and selectedView caches the checked view so the next click can uncheck it. onTagSelected
 * receives the new id, or 0 when a selection is cleared.
 */
package com.evnotra.ivfassist.ui.hospital

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HospitalTagBean
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class HospitalTagAdapter(context: Context, private val onTagSelected: ((id: Int) -> Unit)?) :
    SimpleRecyclerAdapter<HospitalTagBean.HospitalTag>(context, null) {
    private var selectedView: CheckedTextView? = null
    private var selectedId = 0

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    override fun getItemResource(viewType: Int) = R.layout.item_hospital_tag

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as CheckedTextView).apply {
            text = item.name
            isChecked = item.id == selectedId
            // On recycling, selectedView is moved to whichever view now shows the selected id. It
            // is dropped when its view is rebound to another item.
            if (isChecked) selectedView = this else if (selectedView === this) selectedView = null
            setOnClickListener { view -> onTagClick(this, this@HospitalTagAdapter, item, view) }
        }
    }

    // region onTagClick

    companion object {
        /**
         * This toggles the clicked tag and unchecks the previous one. For example, with tag 3
         * selected, clicking tag 7 checks 7, unchecks 3's view, sets selectedId to 7 and reports
         * 7. Clicking 7 again unchecks it, sets selectedId to 0 and reports 0.
         */
        private fun onTagClick(
            view: CheckedTextView,
            adapter: HospitalTagAdapter,
            item: HospitalTagBean.HospitalTag,
            v: View
        ) {
            view.isChecked = !view.isChecked
            adapter.selectedView?.isChecked = false
            adapter.selectedView = if (view.isChecked) view else null
            adapter.selectedId = if (view.isChecked) item.id else 0
            adapter.onTagSelected?.invoke(if (view.isChecked) item.id else 0)
            // The tracking call passes true whether the tag was selected or cleared.
            UmengHelper.trackHospitalWikiSortBar(item.name, true)
        }
    }

    // endregion
}
