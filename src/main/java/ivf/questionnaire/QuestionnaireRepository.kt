package ivf.questionnaire

import com.evnotra.ivfassist.http.TServerImpl
import io.reactivex.Observable as RxObservable

/**
 * Repository - 问卷
 */
class QuestionnaireRepository {
    /**
     * 加载用户初始数据
     */
    fun loadInitialData(): RxObservable {
        // Returns the server observable directly, with no mapping here.
        return TServerImpl.getUserInitialData()
    }

    /**
     * 提交问卷
     */
    fun submitQuestionnaire(params: Map<String, Any>): RxObservable {
        // Params are forwarded to the server call unchanged.
        return TServerImpl.postIvfQuestionnaire(params)
    }
}
