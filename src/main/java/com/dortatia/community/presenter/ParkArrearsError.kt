/*
 * Reports a failed arrears request to the presenter's view as a failure.
 */
package com.dortatia.community.presenter

import app.core.community.presenter.ParkBasePresenter
import com.dortatia.common.net.ErrorHandler

internal class ParkArrearsError(private val presenter: ParkBasePresenter):(Throwable)->Unit {
    override fun invoke(it: Throwable) {
        val error = ErrorHandler.handle(it)
        // Nothing is reported when the view is null.
        presenter.view?.arrearsResult(false, null, error.errorMsg)
    }
}
