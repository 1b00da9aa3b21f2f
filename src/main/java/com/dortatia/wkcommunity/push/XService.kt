/*
 * Declares a JPush JCommonService subclass that adds no behavior of its own.
 */
package com.dortatia.wkcommunity.push

import cn.jpush.android.service.JCommonService

class XService : JCommonService() {
}
