/*
 * Shows a list of country cards, each with a name, a flag image and a wrapping row of label chips,
 * plus a loading entry type. getItemViewType maps each CountryIvfState to a view type,
 * onBindHolder fills card rows through setupNormalUI and setLabels, and every row's tap goes to
 * itemClickListener with that row's state.
 */
package com.evnotra.ivfassist.module.globalivf.main.presentation

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.EasyRecyclerViewAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.Glide

class CountryIvfAdapter(
    context: Context,
    list: MutableList<CountryIvfAdapter.CountryIvfState>? = null
) : SimpleRecyclerAdapter<CountryIvfAdapter.CountryIvfState>(context, list) {

    /**
     * Stays null until the owner sets it, and then row taps do nothing; the callback can receive
     * LoadingItemState as well as card states.
     */
    var itemClickListener: ((CountryIvfState) -> Unit)? = null

    /**
     * Cards map to 0 and the loading entry to 1; onBindHolder fills views only for type 0, so a
     * loading row keeps its layout as inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CountryIvfState.NormalItemState -> 0
            is CountryIvfState.LoadingItemState -> 1
            else -> 0
        }
    }

    override fun getItemResource(position: Int): Int {
        return if (position == 1) R.layout.global_ivf_main_list_item_more else R.layout.global_ivf_main_list_item
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == 0) {
            val item = getItem(position) as CountryIvfState.NormalItemState
            // Bound to holder.itemView, so binding.root below is the same view that carries the
            // row click listener.
            val binding = ImageCardBinding.bind(holder.itemView)
            setupNormalUI(binding, item)
        }
        holder.itemView.setOnClick {
            itemClickListener?.invoke(getItem(position))
        }
    }

    private fun setupNormalUI(binding: ImageCardBinding, item: CountryIvfState.NormalItemState) {
        binding.textView.text = item.name
        Glide.with(binding.root).load(item.flag).into(binding.roundedImageView)
        val recyclerView = binding.rvLabels
        setLabels(recyclerView, item.labels)
        // Forwards separator taps to the card root, so they reach the same itemClickListener call
        // as a tap on the card.
        binding.separator.setOnClick {
            binding.root.performClick()
        }
    }

    private fun setLabels(recyclerView: RecyclerView, labels: List<String>) {
        // A recycled card view sets up its label list only on its first bind, so later binds reuse
        // the adapter and don't add the spacing decoration again.
        if (recyclerView.adapter === null) {
            // Chips flow left to right and wrap, with scrolling off so the labels don't scroll
            // inside the card.
            recyclerView.layoutManager = ChipsLayoutManager.newBuilder(recyclerView.context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build()
            recyclerView.adapter = EasyRecyclerViewAdapter<String>(
                recyclerView.context,
                R.layout.global_ivf_main_list_item_label,
                onBind = { holder, item, _ ->
                    (holder.itemView as TextView).text = item
                }
            )
            recyclerView.addItemDecoration(SpacingItemDecoration(6.dpToPxInt(), 6.dpToPxInt()))
        }
        (recyclerView.adapter as EasyRecyclerViewAdapter<String>).addAll(labels, true)
    }

    sealed class CountryIvfState {

        data class NormalItemState(
            val id: Long,
            val flag: String,
            val name: String,
            val labels: MutableList<String>
        ) : CountryIvfState()

        object LoadingItemState : CountryIvfState()
    }

    companion object
}
