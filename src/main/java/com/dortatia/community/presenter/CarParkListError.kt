/*
 * Reports a failed car-park list request to the view, with false, no list and ErrorHandler's
 * message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.ErrorHandler

private class CarParkListError(private val presenter: CarParkPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.onCarParkList(false, null, ErrorHandler.handle(it).errorMsg)
    }
}
