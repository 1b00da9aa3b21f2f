/*
 * Single callback delivering the message-wall type list, nullable, with success flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.MessageWallTypeEntity

interface MessageWallTypeView : LoadingView2 {

    fun getTypeResult(success: Boolean, list: List<MessageWallTypeEntity>?, msg: String)

}
