/*
 * The presenter reads the family member form, drives the code button, and reports the QR code
 * lookup and add-family outcomes.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.QrCode

interface AddFamilyView : LoadingView2 {
    fun getPhone(): String

    fun getCode(): String

    fun getRealName(): String

    /**
     * This getter is nullable, unlike the other form getters, so callers must handle null.
     */
    fun getSex(): String?

    fun getIdentityNumber(): String

    fun getRemark(): String

    fun setButtonEnable(isSelect: Boolean)

    fun setButtonText(text: String)

    fun personType(): String

    fun qrCodeInfoResult(success: Boolean, data: QrCode?, msg: String)

    fun addFamilyResult(success: Boolean, msg: String)
}
