/*
 * Holds a phone number with two integer password-setting flags, one for payment.
 */
package com.dortatia.mine.module.social

data class PwdSetEntity(
    val payMentPwdSetFlag : Int,
    val phone : String,
    val pwdSetFlag : Int
)
