/*
 * The single shared BaseCaller for CustomerServiceApi, built with the application server URL and
 * false.
 */
package com.dortatia.im

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

class CustomerServiceCaller private constructor():BaseCaller<CustomerServiceApi>(BaseApplication.serverUrl,CustomerServiceApi::class.java,false){
    companion object {val instance = CustomerServiceCaller()}
}
