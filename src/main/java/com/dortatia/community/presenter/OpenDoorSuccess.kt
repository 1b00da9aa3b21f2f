/*
 * Reports a success to the presenter's view through openDoorResult, passing the received entity,
 * code 200 and an empty message.
 */
package com.dortatia.community.presenter

import com.dortatia.community.module.VisitorsApplyEntity

internal class OpenDoorSuccess(private val presenter: VisitorsPresenter) : (VisitorsApplyEntity?) -> Unit {
    override fun invoke(entity: VisitorsApplyEntity?) {
        presenter.view?.openDoorResult(true, entity, 200, "")
    }

}
