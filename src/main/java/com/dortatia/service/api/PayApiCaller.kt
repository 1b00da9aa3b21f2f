/*
 * Provides one shared caller for PayApi, built on a fixed pay-host base URL.
 */
package com.dortatia.service.api

import com.dortatia.common.net.BaseCaller

object PayApiCaller : BaseCaller<PayApi>("http://pay-host.example/BankXaPay/", PayApi::class.java, false)
