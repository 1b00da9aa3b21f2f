/*
 * Reports a failed car park request to the presenter's view as a failure.
 */
package com.dortatia.community.presenter

import app.core.community.presenter.ParkBasePresenter
import com.dortatia.common.net.ErrorHandler

internal class ParkCarParkError(private val presenter: ParkBasePresenter):(Throwable)->Unit {
    override fun invoke(it: Throwable) {
        val error = ErrorHandler.handle(it)
        // The message comes from the handler, and the data stays null.
        presenter.view?.carParkResult(false, null, error.errorMsg)
    }
}
