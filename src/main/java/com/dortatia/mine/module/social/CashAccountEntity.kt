/*
 * Immutable data class of nine read-only fields, all non-null Strings, so any numeric use needs
 * parsing first.
 */
package com.dortatia.mine.module.social

data class CashAccountEntity(
        val alipayName: String,
        val alipayNickName: String,
        val changeBalance: String,
        val wechatName: String,
        val wechatNickName: String,
        val alipay: String,
        val wechat: String,
        val minWithAmount: String,
        val maxWithAmount: String
)
