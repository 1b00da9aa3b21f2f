/*
 * Turns a failed request into a false openDoorResult on the presenter's view, passing
 * ErrorHandler's code and message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.ErrorHandler

internal class OpenDoorFailure(private val presenter: VisitorsPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.view?.openDoorResult(false, null, ErrorHandler.handle(t).errorCode, ErrorHandler.handle(t).errorMsg)
    }

}
