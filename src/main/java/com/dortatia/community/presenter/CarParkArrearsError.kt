/*
 * Reports a failed arrears request to the presenter's view, with false, no data and ErrorHandler's
 * message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.ErrorHandler

private class CarParkArrearsError(val presenter: CarParkPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.onCarParkArrears(false, null, ErrorHandler.handle(it).errorMsg)
    }
}
