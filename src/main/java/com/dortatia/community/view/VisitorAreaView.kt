/*
 * Callbacks for the login-name, area and name lists, and for a submit outcome.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.VisitAreaEntity
import com.dortatia.community.module.VisitNameEntity

interface VisitorAreaView: LoadingView2 {

    /**
     * Login-name and name results share the VisitNameEntity type but arrive through separate
     * callbacks.
     */
    fun getLoginNameResult(success: Boolean, list: List<VisitNameEntity>?, msg: String)
    fun getAreaResult(success: Boolean, list: List<VisitAreaEntity>?, msg: String)
    fun getNameResult(success: Boolean, list: List<VisitNameEntity>?, msg: String)
    fun submitResult(success: Boolean, msg: String)
}
