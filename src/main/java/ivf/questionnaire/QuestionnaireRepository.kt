/*
 * Thin wrapper that forwards questionnaire calls to TServerImpl and returns its RxJava observables
 * unchanged. It adds no scheduling or error handling of its own.
 */
package ivf.questionnaire

import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.initial.domain.model.UserInitialData
import com.google.gson.JsonElement
import io.reactivex.Observable as RxObservable

/**
 * Repository - 问卷
 */
class QuestionnaireRepository {
    /**
     * 加载用户初始数据
     */
    fun loadInitialData(): RxObservable<UserInitialData> {
        return TServerImpl.getUserInitialDataInfo()
    }

    /**
     * 提交问卷
     */
    fun submitQuestionnaire(params: Map<String, String>): RxObservable<JsonElement> {
        // The params map reaches the server call unmodified.
        return TServerImpl.postIvfQuestionnaireEdit(params)
    }
}
