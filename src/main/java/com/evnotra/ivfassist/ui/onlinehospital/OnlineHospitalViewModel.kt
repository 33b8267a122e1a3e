/*
 * Loads the online hospital page data and a paged, keyword-filtered list of question replies into
 * LiveData, wrapped as StatusResult. search restarts paging at page 1 with a new keyword, and
 * loadNextPage advances one page. Both go through loadQuestions, which reads the shared keyWord
 * and pageIndex. Each request publishes either success or the error, and a failed question page
 * rolls the page index back.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.AskDoctorQuestion
import com.evnotra.ivfassist.entity.OnlineHospitalBean
import com.evnotra.ivfassist.entity.RecomDocAndKeyWord
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult

class OnlineHospitalViewModel(application: Application) : AndroidViewModel(application) {

    private val hospitalResult = MutableLiveData<StatusResult<OnlineHospitalBean>>()
    val hospital: LiveData<StatusResult<OnlineHospitalBean>> = hospitalResult
    
    private val recommendResult = MutableLiveData<StatusResult<RecomDocAndKeyWord>>()
    val recommend: LiveData<StatusResult<RecomDocAndKeyWord>> = recommendResult
    
    private val questionResult = MutableLiveData<StatusResult<List<AskDoctorQuestion>>>()
    val questions: LiveData<StatusResult<List<AskDoctorQuestion>>> = questionResult

    private var keyWord = ""
    private var pageIndex = 1
    /**
     * True once a page after the first has been requested and not rolled back.
     */
    val hasPreviousPage: Boolean
        get() = pageIndex > 1

    fun loadHospital(state: Int) {
        TServerImpl.getOnlineHospitalIndex2(getApplication(), state)
            .subscribe(object : ResponseObserver<OnlineHospitalBean>() {
                override fun onNext(t: OnlineHospitalBean) {
                    super.onNext(t)
                    hospitalResult.value = StatusResult.success(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hospitalResult.value = StatusResult.error(e)
                }
            })
    }

    fun resetRecommend() {
        // Publishes an empty keyword list locally, with no request.
        recommendResult.value = StatusResult.success(RecomDocAndKeyWord().apply { keyword = emptyList() })
    }

    fun loadNextPage() {
        // The index moves before the request, and onError moves it back if the request fails.
        pageIndex += 1
        loadQuestions()
    }

    fun search(keyWord: String) {
        pageIndex = 1
        this.keyWord = keyWord
        loadQuestions()
    }

    private fun loadQuestions() {
        TServerImpl.getRecommendQuestionReplies(
            getApplication(), keyWord, pageIndex, 10
        ).subscribe(object : ResponseObserver<List<AskDoctorQuestion>>() {
            override fun onNext(t: List<AskDoctorQuestion>) {
                super.onNext(t)
                // Only the page just loaded is published, not an accumulated list.
                questionResult.value = StatusResult.success(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Example: a failed page 3 returns the index to 2, and a failed page 1 leaves it
                // at 1.
                pageIndex = if (hasPreviousPage) pageIndex - 1 else 1
                questionResult.value = StatusResult.error(e)
            }
        })
    }
}
