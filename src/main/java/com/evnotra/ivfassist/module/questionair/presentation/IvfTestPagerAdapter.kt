/*
 * Runs a three-page questionnaire in which each page of this outer adapter holds a vertical list,
 * and that list's inner adapter binds one question view per state object. Each view reports
 * through its onResultChanged callback to recordAnswer. recordAnswer stores the answer under
 * "q<qindex>" in the map for currentIndex and then calls onDataChanged. The caller must keep
 * currentIndex equal to the visible page, because recordAnswer writes to that map whichever page
 * the question sits on. Two questions are added at run time: a q1 ruler at the top of page 0 by
 * applyStartOffset, and q7 on page 1 while q6 has a or b selected.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.questionair.presentation.views.IvfTestChoiceView
import com.evnotra.ivfassist.module.questionair.presentation.views.IvfTestChoiceView.ChoiceUiState
import com.evnotra.ivfassist.module.questionair.presentation.views.IvfTestDatePickerView
import com.evnotra.ivfassist.module.questionair.presentation.views.IvfTestRulerView
import app.util.DateUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import databinding.RecyclerListBinding
import model.IvfTestPagerState
import model.IvfTestPagerState.DatePickerState
import model.IvfTestPagerState.MultiChoiceState
import model.IvfTestPagerState.RulerState
import model.IvfTestPagerState.SingleChoiceState

/**
 * Binds one page per item; only the position is read in onBindHolder, to pick that page's inner
 * adapter.
 */
class IvfTestPagerAdapter(private val context: Context) : SimpleRecyclerAdapter<Int>(context, null) {

    /**
     * True when q1 is asked as a ruler on page 0; false when q1 came from a known birthday and
     * sits in answers[0] without a matching item.
     */
    private var atFirstStep = false
    /**
     * Called after every stored or removed answer, so the host can refresh progress.
     */
    var onDataChanged: (() -> Unit)? = null
    /**
     * Index into answers that recordAnswer writes to; the host updates it when the page changes.
     */
    var currentIndex = 0

    /**
     * Page 0 holds q2 to q4; a q1 ruler may be put in front of them.
     */
    private val adapter1 by lazy {
        IvfTestPagerItemAdapter().apply {
            addAll(
                listOf(
                    DatePickerState(qindex = 2, title = "您从什么时间开始备孕？"),
                    SingleChoiceState(
                        qindex = 3, title = "经期后10-15天内膜厚度有多少？", data = listOf(
                            "a" to "总是大于7mm",
                            "b" to "4-6mm之间",
                            "c" to "总是小于3mm",
                            "d" to "我不知道",
                        )
                    ),
                    MultiChoiceState(
                        qindex = 4, title = "之前是否有确诊以下疾病？", data = listOf(
                            "a" to "输卵管堵塞",
                            "b" to "多囊卵巢综合征",
                            "c" to "子宫内膜异位症/子宫腺肌症",
                            "d" to "宫腔/盆腔粘连",
                            "e" to "卵巢早衰",
                            "f" to "卵巢功能衰退",
                            "g" to "排卵障碍",
                            "h" to "少/弱/畸形/死精",
                            "i" to "染色体异常",
                            "j" to "单基因遗传疾病如地中海贫血、亨廷顿病等",
                            "k" to "以上均无",
                        ),
                    ),
                ),
            )
        }
    }

    /**
     * Page 1 holds q5, q6 and q8; q7 goes in at index 2, between q6 and q8, when needed.
     */
    private val adapter2 by lazy {
        IvfTestPagerItemAdapter().apply {
            addAll(
                listOf(
                    MultiChoiceState(
                        qindex = 5, title = "之前是否有做过以下手术？", data = listOf(
                            "a" to "人流/清宫手术",
                            "b" to "宫腔镜",
                            "c" to "腹腔镜",
                            "d" to "输卵管手术",
                            "e" to "以上均无",
                        ),
                    ),
                    MultiChoiceState(
                        qindex = 6, title = "之前是否有做过以下助孕措施？", data = listOf(
                            "a" to "促排卵治疗",
                            "b" to "人工授精",
                            "c" to "以上均无",
                        ),
                    ),
                    SingleChoiceState(
                        qindex = 8, title = "是否有过生化/胎停/流产史？", data = listOf(
                            "a" to "有，1次",
                            "b" to "有，2次",
                            "c" to "有，3次及以上",
                            "d" to "无",
                        ),
                    ),
                ),
            )
        }
    }

    // Shown on the second page only while question 6 has option a or b selected.
    private val stimulationCountQuestion = SingleChoiceState(
        qindex = 7, title = "促排卵/人工授精做了多少次？", data = listOf(
            "a" to "1-2次",
            "b" to "3次及以上",
            "c" to "没有做过",
        )
    )

    /**
     * Page 2 holds q9 to q11; the rulers have no title and differ only by rulerType.
     */
    private val adapter3 by lazy {
        IvfTestPagerItemAdapter().apply {
            addAll(
                listOf(
                    SingleChoiceState(
                        qindex = 9, title = "做试管婴儿你的预算有多少？", data = listOf(
                            "a" to "3万以下",
                            "b" to "3.5-4.2万",
                            "c" to "4.2-5万",
                            "d" to "5万以上",
                        ),
                    ),
                    RulerState(qindex = 10, rulerType = 2),
                    RulerState(qindex = 11, rulerType = 1),
                ),
            )
        }
    }

    /**
     * Pages in order; a list index here is also the answers index and the pager position.
     */
    private val adapters by lazy {
        listOf(adapter1, adapter2, adapter3)
    }

    /**
     * All pages share this one divider instance, so onBindHolder removes it before adding it,
     * which stops copies from stacking up on a rebind.
     */
    private val itemDecoration by lazy {
        Tools.createDivider(context, 0, 40.dpToPxInt(), 1)
    }

    /**
     * Kept as a field so that applyStartOffset can scroll page 0's list to the newly inserted
     * ruler.
     */
    private val layoutManager1 by lazy {
        LinearLayoutManager(context)
    }

    /**
     * One map per page, keyed "q<qindex>" and holding the string the view reported.
     */
    private val answers by lazy {
        listOf<HashMap<String, String>>(
            hashMapOf(),
            hashMapOf(),
            hashMapOf(),
        )
    }

    /**
     * Compares the number of stored answers with the number of question items, not which keys are
     * present. Example: with a known birthday, answers[0] holds q1 to q4, so 4 - 1 = 3 ≥ 3 items
     * and page 0 is complete. With q7 shown, page 1 needs 4 answers.
     */
    fun isPageComplete(index: Int): Boolean {
        // A q1 taken from the birthday has no item on page 0, so it is left out of that page's
        // count.
        val storedOffset = if (index == 0 && !atFirstStep && answers[0].containsKey("q1")) 1 else 0
        return answers[index].size - storedOffset >= adapters[index].itemCount
    }

    /**
     * qindex values differ between pages, so merging the three maps overwrites no entry.
     */
    fun getAllAnswers(): Map<String, String> {
        return answers.fold(hashMapOf()) { acc, curr ->
            acc.apply { putAll(curr) }
        }
    }

    /**
     * Grows by one while the q1 ruler or q7 is in a list.
     */
    fun getTotalItemCount(): Int {
        return adapters.sumOf { it.itemCount }
    }

    fun getAnsweredCount(): Int {
        // Without the ruler, the stored q1 is not an item, so it is taken out of the count.
        val count = if (atFirstStep) {
            getAllAnswers().size
        } else {
            getAllAnswers().size - 1
        }
        // Clamped so the count never falls below zero or exceeds the item total.
        return count.coerceIn(0, getTotalItemCount())
    }

    /**
     * birthday (the user's initial birthday, a timestamp in seconds) <= 0 shows a ruler for q1 as
     * the first question. A known birthday stores q1 as its year instead, for example "1990".
     */
    fun applyStartOffset(birthday: Int) {
        if (birthday <= 0) {
            // Only the first item is checked, so repeated calls with birthday <= 0 insert the
            // ruler just once.
            val hasRuler = adapter1.data.first() is RulerState
            if (!hasRuler) {
                // Inserted straight into the backing list, then notified so an already bound list
                // shows it.
                adapter1.data.add(0, RulerState(qindex = 1, rulerType = 0))
                adapter1.notifyItemInserted(0)
                // Brings the new top question into view even if the list was already scrolled
                // down.
                layoutManager1.scrollToPosition(0)
            }
            atFirstStep = true
        } else {
            // Written directly into page 0's map rather than through recordAnswer, so
            // onDataChanged does not fire here.
            answers.first()["q1"] = DateUtil.toDateTime(birthday.toLong()).year.toString()
            atFirstStep = false
        }
    }

    override fun getItemResource(position: Int): Int {
        return R.layout.ivf_test_pager_layout
    }

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val binding = RecyclerListBinding.bind(holder.itemView)
        binding.list.apply {
            // Later pages get a fresh manager on every bind; page 0 keeps layoutManager1 so
            // applyStartOffset can reach it.
            layoutManager = if (position == 0) layoutManager1 else LinearLayoutManager(binding.list.context)
            // Any position from 2 upward binds page 2.
            this.adapter = if (position == 0) adapter1 else if (position == 1) adapter2 else adapter3
            setRecycledViewPool(null)
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * An inner class, so its callbacks reach answers, currentIndex, adapter2 and onDataChanged of
     * the pager.
     */
    inner class IvfTestPagerItemAdapter : SimpleRecyclerAdapter<IvfTestPagerState>(context, null) {

        /**
         * Gives no layout id; getItemView below builds each row in code.
         */
        override fun getItemResource(position: Int): Int {
            return -1
        }

        /**
         * 0 and 1 both build a choice view, whose isMultiChoice is set later in onBindHolder; any
         * value outside 0 to 3 yields null.
         */
        override fun getItemView(parent: ViewGroup, position: Int): View? {
            return when (position) {
                0, 1 -> IvfTestChoiceView(context)
                2 -> IvfTestRulerView(context)
                3 -> IvfTestDatePickerView(context)
                else -> null
            }
        }

        /**
         * The state's own type picks the view kind, so one page can mix question kinds in any
         * order.
         */
        override fun getItemViewType(position: Int): Int {
            return data[position].type
        }

        /**
         * Each branch casts the view to the kind built for that state and sets a new callback
         * bound to that state's qindex. Choice views also get the state's currentChoice back, so a
         * selection survives rebinding.
         */
        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val itemData = data[position]
            if (itemData is DatePickerState) {
                (holder.itemView as IvfTestDatePickerView).apply {
                    setData(title = itemData.title)
                    onResultChanged = { result ->
                        recordAnswer(itemData.qindex, result)
                    }
                }
            } else if (itemData is MultiChoiceState) {
                (holder.itemView as IvfTestChoiceView).apply {
                    isMultiChoice = true
                    setData(
                        tag = itemData.qindex,
                        title = itemData.title,
                        list = itemData.data.map { ChoiceUiState(it.first, it.second) },
                        currentChoice = itemData.currentChoice,
                    )
                    onResultChanged = { result ->
                        if (itemData.qindex == 6) {
                            // Matches a or b anywhere in the result: "ac" adds q7, while "c"
                            // removes it.
                            if (result.contains(Regex("[ab]"))) {
                                // This check keeps q7 from being added twice while a or b stays
                                // selected.
                                if (!adapter2.data.contains(stimulationCountQuestion)) {
                                    adapter2.data.add(2, stimulationCountQuestion)
                                    adapter2.notifyItemInserted(2)
                                }
                            } else {
                                // Besides the item, q7's answer and selection are dropped. A later
                                // re-insert then starts empty, and isPageComplete does not count a
                                // stale answer.
                                adapter2.remove(stimulationCountQuestion)
                                answers[1].remove("q7")
                                stimulationCountQuestion.currentChoice.clear()
                            }
                        }
                        recordAnswer(itemData.qindex, result)
                    }
                }
            } else if (itemData is SingleChoiceState) {
                (holder.itemView as IvfTestChoiceView).apply {
                    isMultiChoice = false
                    setData(
                        tag = itemData.qindex,
                        title = itemData.title,
                        list = itemData.data.map { ChoiceUiState(it.first, it.second) },
                        currentChoice = itemData.currentChoice,
                    )
                    onResultChanged = { result ->
                        recordAnswer(itemData.qindex, result)
                    }
                }
            } else if (itemData is RulerState) {
                (holder.itemView as IvfTestRulerView).apply {
                    type = itemData.rulerType
                    onResultChanged = { result ->
                        recordAnswer(itemData.qindex, result)
                    }
                }
            }
        }

        private fun recordAnswer(qindex: Int, result: String) {
            // An empty result means the question was cleared, so its key is removed and the page
            // counts as incomplete again.
            if (result.isNotEmpty()) {
                answers[currentIndex]["q$qindex"] = result
            } else {
                answers[currentIndex].remove("q$qindex")
            }
            // Fires after both a store and a removal.
            onDataChanged?.invoke()
        }
    }

}
