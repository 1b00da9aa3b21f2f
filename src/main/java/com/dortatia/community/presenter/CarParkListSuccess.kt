/*
 * Forwards a loaded car-park list, which may be null, to the view with true and an empty message.
 */
package com.dortatia.community.presenter

import com.dortatia.community.module.CarPark

private class CarParkListSuccess(private val presenter: CarParkPresenter) : (List<CarPark>?) -> Unit {
    override fun invoke(list: List<CarPark>?) {
        presenter.view?.onCarParkList(true, list, "")
    }

}
