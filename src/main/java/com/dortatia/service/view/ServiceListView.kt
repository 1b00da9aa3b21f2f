package com.dortatia.service.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.service.module.ServiceItem

interface ServiceListView : LoadingView2 {
    /**
     * list is null when success is false.
     */
    fun onServiceItemsResult(success: Boolean, list: List<ServiceItem>?, msg: String)
}
