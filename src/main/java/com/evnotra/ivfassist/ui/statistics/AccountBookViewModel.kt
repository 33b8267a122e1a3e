/*
 * Feeds the account book screen from one cost source that is chosen once: a local source for cycle
 * 0, otherwise a network source for the selected cycle that shares this model's loading flag. That
 * source drives three outputs: a record list filtered by the chosen category, per-category totals
 * for the statistics, and the avatar, name and cycle for sharing. Set selectedCycle before the
 * first read of any output or the first call to requestCycle, since that first access fixes the
 * source.
 */
package com.evnotra.ivfassist.ui.statistics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.evnotra.ivfassist.db.sync.Cost

class AccountBookViewModel(application: Application) : AndroidViewModel(application) {
    var selectedCycle = 0 //当前选择的周期，0代表当前周期即修改前状态
    /**
     * Built on first access only, so changing selectedCycle afterwards does not change the source.
     */
    private val mainLiveData by lazy {
        if (selectedCycle == 0) {
            LocalAccountBookLiveData()
        } else {
            NetWorkAccountBookLiveData(application, selectedCycle).apply {
                loadingLiveData = this@AccountBookViewModel.loadingLiveData
            }
        }

    }

    /**
     * -1213 marks "no category filter"; while it is set, the list shows every record.
     */
    private val categoryLiveData = MutableLiveData<Int>().apply { value = -1213 }
    val loadingLiveData = MutableLiveData<Boolean>()

    val listLiveData: LiveData<List<Cost>> by lazy {
        categoryLiveData.switchMap { category: Int? ->
            MediatorLiveData<List<Cost>>().apply {
                addSource(mainLiveData) { bean ->
                    if (category != -1213) {
                        loadingLiveData.value = true
                        // Filter the records by category off the main thread
                        io.reactivex.Completable.fromAction {
                            val costs: MutableList<Cost> = ArrayList()
                            for (cost in bean.record) {
                                if (category != null && cost.category == category) {
                                    costs.add(cost)
                                }
                            }
                            postValue(costs)
                            loadingLiveData.postValue(false)
                        }.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe()
                    } else {
                        // Unfiltered records are set synchronously, without touching the loading
                        // flag.
                        value = bean.record
                    }
                }
            }
        }
    }
    val statisticLiveData: LiveData<AccountBookStaticInfo> by lazy {
        mainLiveData.map {
            val costList = it.record
            val curCycle = it.cur_cycle
            val grouped = costList.groupBy { cost -> cost.category }
            // Amounts are summed as Double and narrowed to Float; a category with no records sums
            // to 0.
            val checkCost = grouped[1].orEmpty().sumOf { cost -> cost.amount.toDouble() }.toFloat()
            val drugCost = grouped[2].orEmpty().sumOf { cost -> cost.amount.toDouble() }.toFloat()
            val embryoCost =
                grouped[3].orEmpty().sumOf { cost -> cost.amount.toDouble() }.toFloat()
            val otherCost = grouped[0].orEmpty().sumOf { cost -> cost.amount.toDouble() }.toFloat()
            AccountBookStaticInfo(curCycle, checkCost, drugCost, embryoCost, otherCost)
        }
    }
    val sharedInfoLiveData: LiveData<SharedAccountInfo> by lazy {
        mainLiveData.map {
            SharedAccountInfo(it.avatar, it.username, it.cycle)
        }
    }

    fun setCategory(category: Int) {
        // Only a different value is pushed, so choosing the same category again does not rebuild
        // the filtered list.
        if (categoryLiveData.value == null || categoryLiveData.value != category) {
            categoryLiveData.value = category
        }
    }

    /**
     * 请求另一个周期
     */
    fun requestCycle(cycleId: Int) {
        val liveData = mainLiveData
        // With the local source the request is ignored; reading mainLiveData here also fixes the
        // source if nothing has yet.
        if(liveData is NetWorkAccountBookLiveData) {
            liveData.cycleId = cycleId
        }
    }
}
