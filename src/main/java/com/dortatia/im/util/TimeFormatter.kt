package com.dortatia.im.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Message times as the chat screens show them: the clock time today, "昨天" yesterday, the date further back
 * (with the year when not this year). The clock follows the device's 12/24-hour setting.
 */
class TimeFormatter(private val context: Context, private val millis: Long) {


    /** 会话列表：今天显示时间，否则只显示日期 */
    fun formatConversationTime(): String = when (daysAgo()) {
        0 -> clock()
        1 -> "昨天"
        else -> format(if (sameYear()) "MM-dd" else "yyyy-MM-dd")
    }

    /** 聊天页：日期加时间 */
    fun formatChatTime(): String = when (daysAgo()) {
        0 -> clock()
        1 -> "昨天 " + clock()
        else -> format(if (sameYear()) "MM月dd日 " else "yyyy年MM月dd日 ") + clock()
    }

    private fun clock() = format(if (DateFormat.is24HourFormat(context)) "HH:mm" else "a h:mm")

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))

    private fun startOfDay(millis: Long) = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun daysAgo() = ((startOfDay(System.currentTimeMillis()) - startOfDay(millis)) / (24 * 3600 * 1000L)).toInt()

    private fun sameYear() = Calendar.getInstance().get(Calendar.YEAR) ==
            Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
}
