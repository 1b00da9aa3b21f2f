/*
 * Forwards the arrears result, which may be null, to the presenter's view with true and an empty
 * message.
 */
package com.dortatia.community.presenter

import com.dortatia.community.module.CarParkArrears

private class CarParkArrearsSuccess(val presenter: CarParkPresenter) : (CarParkArrears?) -> Unit {
    override fun invoke(arrears: CarParkArrears?) {
        presenter.view?.onCarParkArrears(true, arrears, "")
    }
}
