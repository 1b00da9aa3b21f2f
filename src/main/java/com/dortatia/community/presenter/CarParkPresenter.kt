/*
 * Presenter bound to CarParkView; the car-park callbacks read its inherited view.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.community.view.CarParkView

class CarParkPresenter : BasePresenter<CarParkView>()
