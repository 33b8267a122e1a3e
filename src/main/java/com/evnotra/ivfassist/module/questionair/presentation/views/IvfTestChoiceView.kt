/*
 * Shows a titled list of tag-identified options as chips in a non-scrolling flex layout, and keeps
 * the chosen tags in a set shared with the caller. setData installs the options and the set. Each
 * chip click edits that set, emits the chosen tags as one comma-joined string through
 * onResultChanged, and rebinds all items so their selected state follows the set. In multi-choice
 * mode the last option excludes the others; otherwise picking any option replaces the previous
 * one.
 */
package com.evnotra.ivfassist.module.questionair.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import app.binding.ListItemBinding2
import app.binding.SimpleTextBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.util.Tools
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import kotlin.properties.Delegates

class IvfTestChoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = ListItemBinding2.inflate(LayoutInflater.from(context), this)

    private var dataAdapter = IvfTestChoiceAdapter(context)
    /**
     * Only toggles the visibility of the multi-choice label. The click handler reads the flag on
     * each click, so a change affects later clicks.
     */
    var isMultiChoice by Delegates.observable(false) { _, _, newValue ->
        binding.tvMulti.isVisible = newValue
    }
    var tag: Int = -1
    var onResultChanged: ((String) -> Unit)? = null

    /**
     * Read at bind time to set each item's selected state, and changed in place by clicks.
     */
    private var currentChoice: HashSet<String> = HashSet()

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.tvMulti.isVisible = isMultiChoice
        // Vertical scrolling is turned off here and nested scrolling is turned off below, which
        // leaves scrolling to any enclosing container.
        binding.recyclerView.layoutManager = object : SafeFlexboxLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerView.adapter = dataAdapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(
            Tools.createDivider(context, 0, dpToPxInt(10), 0)
        )
        binding.recyclerView.addItemDecoration(
            Tools.createDivider(context, 0, dpToPxInt(10), 1)
        )
    }

    fun setData(
        tag: Int,
        title: String,
        list: List<ChoiceUiState>,
        currentChoice: HashSet<String>,
    ) {
        // Stores the caller's set itself, not a copy, so later clicks change the caller's set too.
        this.currentChoice = currentChoice
        this.tag = tag
        binding.subtitleText.text = title

        // Detaching and reattaching the adapter makes the RecyclerView drop the views bound to the
        // previous list before the new list is added.
        binding.recyclerView.adapter = null
        binding.recyclerView.adapter = dataAdapter
        dataAdapter.addAll(list, true)
        // A second full rebind 50 ms later refreshes every item again once the new list is in
        // place.
        postDelayed({
            dataAdapter.notifyDataSetChanged()
        }, 50)
    }

    inner class IvfTestChoiceAdapter(context: Context) : SimpleRecyclerAdapter<ChoiceUiState>(context, null) {
        override fun getItemResource(type: Int): Int {
            return R.layout.ivf_test_choice_item
        }

        override fun onBindHolder(
            holder: SimpleRecyclerAdapter.RecyclerViewHolder,
            position: Int
        ) {
            val itemData = data[position]
            val binding = SimpleTextBinding.bind(holder.itemView)
            binding.textView.text = itemData.text
            // Selected state is derived on every bind by looking up the item's tag in
            // currentChoice.
            binding.textView.isSelected = currentChoice.contains(itemData.tag)
            binding.textView.setOnClick {
                // 如果已经被选中，则反选之
                if (binding.textView.isSelected) {
                    currentChoice.remove(itemData.tag)
                } else {
                    // In multi-choice mode, picking any option except the last removes the last
                    // option's tag. Picking the last option, or any option in single mode, clears
                    // the set first. For example, {a, none} plus b gives {a, b}, and {a, b} plus
                    // none gives {none}.
                    if (isMultiChoice && position != itemCount - 1) {
                        currentChoice.remove(data.last().tag)
                    } else {
                        currentChoice.clear()
                    }
                    currentChoice.add(itemData.tag)
                }

                // The string follows HashSet iteration order, not click order, and it is empty
                // when nothing is chosen.
                onResultChanged?.invoke(currentChoice.joinToString(","))

                // Posted so the rebind runs after the click handler returns. A full rebind is
                // needed because one click can deselect other items.
                binding.root.post {
                    notifyDataSetChanged()
                }
            }
        }
    }

    data class ChoiceUiState(
        val tag: String,
        val text: String,
        val isChecked: ObservableBoolean = ObservableBoolean(false),
    )
}
