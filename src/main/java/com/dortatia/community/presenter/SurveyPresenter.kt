/*
 * Loads questionnaires for a QuestionnaireView by type and id and reports them through
 * getDataResult. Success passes true and the list, and failure passes false, null and the
 * ErrorHandler message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.CommunityQuestionnaireEntity
import com.dortatia.community.view.QuestionnaireView

 class SurveyPresenter : BasePresenter<QuestionnaireView>() {
    fun loadSurveyQuestionnaires(type:Int,id:String?){
        checkAttached()
        // surveyList takes the id first and the type second, which is the reverse of this method's
        // parameter order.
        val observable = CommunityCaller.api
            .surveyList(id,type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<CommunityQuestionnaireEntity>>()
        observer.onSuccess {
            view?.getDataResult(true, it, "")
        }
        observer.onError {
            view?.getDataResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable
            .addDisposable()
    }
}
