/*
 * Callbacks delivering the community questionnaire list, nullable, with success flag and message,
 * plus coded errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.CommunityQuestionnaireEntity

interface QuestionnaireView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getDataResult(success: Boolean, list: List<CommunityQuestionnaireEntity>?, msg: String)

}
