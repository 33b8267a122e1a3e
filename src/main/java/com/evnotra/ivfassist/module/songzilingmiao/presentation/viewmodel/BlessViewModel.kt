/*
 * Supports a blessing purchase flow. It loads the goods catalogue, turns the selected goods into a
 * JSON string, and submits either a goods-based or a custom blessing, publishing the created item
 * through blessItem. Goods loading and both submissions share one loading flag, set before the
 * request and cleared in onFinal. payResult holds a one-shot state: it is set and then reset to
 * null, so observers see the state followed by null. fetchBlessDetail sends a close request for an
 * unpaid blessing and keeps nothing from the response.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessGoodsEntity
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessListEntity
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessPayInfo
import com.evnotra.ivfassist.module.songzilingmiao.presentation.GoodsSelectAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.util.asLiveData

class BlessViewModel : ViewModel() {

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading = _loading as LiveData<Boolean>

    private val _goods: MutableLiveData<List<BlessGoodsEntity>> = MutableLiveData()
    val goods = _goods as LiveData<List<BlessGoodsEntity>>

    private val _count = MutableLiveData<Int>()
    val count = _count as LiveData<Int>

    private val _blessItem = MutableLiveData<BlessListEntity.BlessItemEntity>()
    val blessItem = _blessItem as LiveData<BlessListEntity.BlessItemEntity>

    /**
     * Nullable so it can be reset after each state. Observers must treat null as "no result to
     * show".
     */
    private val _payResult = MutableLiveData<BlessState?>()
    val payResult = _payResult.asLiveData()

    fun fetchBlessDetail(id: String?) {
        // Sends closeUnPayBless2 only for a non-null, non-empty id. BlessDefaultObserver handles
        // the response, and it is not stored.
        if (!id.isNullOrEmpty())
            TServerImpl.closeUnPayBless2(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlessDefaultObserver())
    }

    fun buildGoodsJson(selectedGoods: List<GoodsSelectAdapter.GoodsAndNumState>): String? {
        // Keeps only goods with a positive count. If none remain, the method returns null rather
        // than an empty object.
        val data = selectedGoods.filter { it.num > 0 }
        if (data.isEmpty()) {
            return null
        }
        val gson = Gson()
//        {“92"”: 1,“5": 1,“110": 1}
        val obj = JsonObject()
        // Keys are goods ids as strings and values are counts. For example, ids 5 and 92 with
        // counts 1 and 2 give {"5":1,"92":2}. A repeated id overwrites the earlier entry.
        data.forEach {
            obj.addProperty(it.goods.id.toString(), it.num)
        }
        return gson.toJson(obj)
    }

    fun loadGoods() {
        _loading.value = true
        TServerImpl.getBlessGoods2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<List<BlessGoodsEntity>>() {
                override fun onFinal() {
                    super.onFinal()
                    _loading.value = false
                }

                override fun onNext(contentList: List<BlessGoodsEntity>) {
                    super.onNext(contentList)
                    _goods.value = contentList
                }
            })
    }

    fun setCount(count: Int) {
        _count.value = count
    }

    fun payGoodsBless(
        goodAttr: String,
        num: Int?,
        content: String,
    ) {
        _loading.value = true
        // Passes 1 as the last argument, where payCustomBless passes 0 and a null goods attribute.
        TServerImpl.postBless2(
            BlessPayInfo.BlessCaseParams(goodAttr, num, content, 1)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BlessListEntity.BlessItemEntity>() {
                override fun onNext(t: BlessListEntity.BlessItemEntity) {
                    super.onNext(t)
                    _blessItem.value = t
                    // A successful payment also resets payResult, which clears any earlier
                    // BlessLimited.
                    _payResult.value = null
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Only error code 6000 maps to a state. Any other code leaves just the reset
                    // to null below.
                    if (code == 6000) {
                        _payResult.value = BlessState.BlessLimited
                    }
                    // reset right away so the result is delivered only once
                    _payResult.value = null
                }

                override fun onFinal() {
                    super.onFinal()
                    _loading.value = false
                }
            })
    }

    fun payCustomBless(
        num: Int?,
        content: String,
    ) {
        _loading.value = true
        // Sends the same request as payGoodsBless but with no goods attribute. Errors get only the
        // base handling, and payResult is not touched.
        TServerImpl.postBless2(
            BlessPayInfo.BlessCaseParams(null, num, content, 0)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BlessListEntity.BlessItemEntity>() {
                override fun onNext(t: BlessListEntity.BlessItemEntity) {
                    super.onNext(t)
                    _blessItem.value = t
                }

                override fun onFinal() {
                    super.onFinal()
                    _loading.value = false
                }
            })
    }

    /**
     * Holds the states delivered through payResult. BlessLimited is the only one, and it is set
     * only for error code 6000.
     */
    sealed class BlessState {
        object BlessLimited : BlessState()
    }
}
