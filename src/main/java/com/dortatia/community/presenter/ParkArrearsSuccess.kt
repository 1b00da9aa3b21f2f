/*
 * Passes loaded arrears to the presenter's view as a success result with an empty message.
 */
package com.dortatia.community.presenter

import app.core.community.presenter.ParkBasePresenter
import com.dortatia.community.module.CarParkArrears

internal class ParkArrearsSuccess(private val presenter: ParkBasePresenter):(CarParkArrears)->Unit {
    override fun invoke(it: CarParkArrears) {
        presenter.view?.arrearsResult(true, it, "")
    }
}
