/*
 * Loads the user's birthday into initial as soon as the ViewModel is created, and submits
 * questionnaire answers, reporting progress through submitStatus. Both requests run on the io
 * scheduler and deliver on the main thread. A submission moves from loading to success(true) or to
 * an error carrying the server message.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.module.initial.domain.model.UserInitialData
import com.evnotra.ivfassist.util.StatusResult
import com.google.gson.JsonElement
import app.ui.util.asLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ivf.questionnaire.QuestionnaireRepository

class QuestionnaireVModel : ViewModel() {

    private val repository = QuestionnaireRepository()

    private val mutableInitial = MutableLiveData<Int>()
    val initial = mutableInitial.asLiveData()

    private val mutableSubmit = MutableLiveData<StatusResult<Boolean>>()
    val submitStatus = mutableSubmit.asLiveData()

    /**
     * Loading starts in init, so it runs once per ViewModel instance rather than once per screen
     * recreation.
     */
    init {
        loadInitialData()
    }

    /**
     * Only onNext is overridden, so on failure initial simply stays unset and any reporting is
     * left to the ResponseObserver base.
     */
    private fun loadInitialData() {
        repository.loadInitialData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInitialData>() {
                override fun onNext(t: UserInitialData) {
                    super.onNext(t)
                    mutableInitial.value = t.birthday
                }
            })
    }

    /**
     * Each call starts an independent request; the response body is ignored, and any onNext counts
     * as success.
     */
    fun submitAnswers(answers: Map<String, String>) {
        repository.submitQuestionnaire(answers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mutableSubmit.value = StatusResult.loading()
                }

                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    mutableSubmit.value = StatusResult.success(true)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Wraps the message, which may be null, in a Throwable so the error state
                    // carries the server text.
                    mutableSubmit.value = StatusResult.error(Throwable(msg))
                }
            })
    }

}
