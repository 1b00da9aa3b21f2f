/*
 * Two string helpers: one shortens counts into tens of thousands with a W suffix, the other checks
 * for a positive integer written in decimal.
 */
package com.dortatia.common.tools

import android.text.TextUtils
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * 以万为单位保留一位小数加 W 返回，结果不大于 1 时返回原数字
 * */
fun formatCount(countStr: String?): String? {
    if (countStr == null) return countStr
    // Dividing by 10000 always terminates, so divide cannot throw; "25000" becomes 2.5 and returns
    // "2.5W", while "10000" gives 1.0, which is not above 1, so "10000" comes back unchanged.
    // Non-numeric text makes BigDecimal throw NumberFormatException.
    val value = BigDecimal(countStr).divide(BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
    return if (value > 1f) {
        "${value}W"
    } else {
        countStr
    }
}

/**
 * 判断是否为正整数
 * */
fun isPositiveInteger(str: String?): Boolean {
    if (TextUtils.isEmpty(str)) return false
    // The pattern needs a non-zero first digit, with an optional leading plus handled by
    // bigPattern: "7" and "+12" pass, while "0", "012" and "-5" fail.
    val pattern = Pattern.compile("[1-9]\\d*")
    val bigPattern = Pattern.compile("\\+[1-9]\\d*")
    val matcher = pattern.matcher(str)
    val bigMatcher = bigPattern.matcher(str)
    return matcher.matches() || bigMatcher.matches()
}
