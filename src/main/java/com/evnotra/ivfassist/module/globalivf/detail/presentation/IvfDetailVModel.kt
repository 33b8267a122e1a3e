/*
 * Holds the state for an IVF detail screen. One detail request fills a single detail LiveData, and
 * the question, top ad, other-info and technology streams are all mapped from it. A separate paged
 * hospital request builds up its own list. loadData resets the page counter before it fetches the
 * first hospital page, and later loadHospital calls append further pages. The click methods only
 * forward reporting calls to the repository.
 */
package com.evnotra.ivfassist.module.globalivf.detail.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.evnotra.ivfassist.module.globalivf.detail.data.IvfDetailRepository
import com.evnotra.ivfassist.module.globalivf.detail.domain.model.GlobalIvfDetailEntity
import com.evnotra.lib.utilandview.extension.nullToEmpty
import ivf.detail.AdItem
import ivf.detail.IvfDetailHospitalState
import ivf.detail.IvfDetailOtherState
import ivf.detail.IvfItemData

class IvfDetailVModel(application: Application) : AndroidViewModel(application) {

    /**
     * 数据仓库
     */
    private val repository = IvfDetailRepository()

    /**
     * 页码
     */
    private var pageNo = 0

    /**
     * 是否还有更多
     */
    var isHasMore: Boolean = false

    /**
     * 页面详情LiveData
     */
    private val detailLD by lazy { MutableLiveData<GlobalIvfDetailEntity>() }

    /**
     * 是否正在加载中
     */
    private val loadingLD by lazy { MutableLiveData<Boolean>() }
    val loading: LiveData<Boolean> get() = loadingLD

    /**
     * 加载机构详情列表
     */
    private val hospitalLD by lazy { MutableLiveData<List<IvfDetailHospitalState>>() }
    val hospitalList: LiveData<List<IvfDetailHospitalState>> get() = hospitalLD

    /**
     * 问题列表
     */
    val askQuestionLD by lazy {
        // Re-emitted whenever detailLD is set; each question becomes an id-to-content pair.
        detailLD.map { entity -> entity.showquestion.map { it.id to it.content } }
    }

    /**
     * 顶部广告
     */
    val configAdLD by lazy {
        detailLD.map { entity -> entity.topad.map { AdItem(it.ad_data.content, it.title, it.ad_data.link) } }
    }

    /**
     * 其他信息
     */
    val otherInfoLD by lazy {
        detailLD.map { entity -> IvfDetailOtherState(entity.title, entity.technology_url, entity.wechat_url, entity.phone) }
    }

    /**
     * IVF技术列表
     */
    val ivfTechLD by lazy {
        // Every technology entry is paired with the same WeChat URL and phone from the entity.
        detailLD.map { entity -> entity.technology.map { IvfItemData(it, entity.wechat_url, entity.phone) } }
    }

    /**
     * 加载详情数据
     */
    fun loadData(id: Long) {
        repository.loadDetail(id,
            onLoading = { loadingLD.value = it },
            onSuccess = { detailLD.value = it })
        // Resetting to 0 makes loadHospital request page 1, and that result replaces the hospital
        // list instead of appending to it.
        pageNo = 0
        loadHospital(id)
    }

    /**
     * 加载机构信息
     */
    fun loadHospital(id: Long) {
        repository.loadHospital(id, ++pageNo, onLoading = {}) { result ->
            isHasMore = result.list.size < result.limit
            // Copies the current list, or starts empty, and publishes a new list instance, so
            // observers get a new reference rather than a mutated one.
            hospitalLD.value = ArrayList(hospitalLD.value ?: emptyList()).apply {
                val list = result.list.map {
                    IvfDetailHospitalState(
                        nullToEmpty(it.cover),
                        it.title,
                        it.evnotraAuth,
                        it.tags,
                        it.link
                    )
                }
                // pageNo is read when the result arrives: on page 1 earlier items are dropped, and
                // from page 2 on new items are appended.
                if (pageNo <= 1) this.clear()
                this.addAll(list)
            }
        }
    }

    fun onItemClicked(id: Int) {
        repository.reportQuestionClick(id)
    }

    /**
     * 点击统计
     */
    fun trackClick(clickType: Int = 0, technology: String = "", regionId: Long = 0) {
        repository.saveTechnology(clickType, technology, regionId)
    }
}
