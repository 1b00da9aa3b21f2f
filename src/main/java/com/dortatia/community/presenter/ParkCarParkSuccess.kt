/*
 * Hands a loaded car park list to the presenter's view as a success with an empty message.
 */
package com.dortatia.community.presenter

import app.core.community.presenter.ParkBasePresenter
import com.dortatia.community.module.CarPark

internal class ParkCarParkSuccess(private val presenter: ParkBasePresenter):(List<CarPark>)->Unit{
    override fun invoke(it: List<CarPark>) {
        presenter.view?.carParkResult(true, it, "")
    }
}
