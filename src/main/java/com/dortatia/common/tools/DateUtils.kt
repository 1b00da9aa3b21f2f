package com.dortatia.common.tools

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Server times are "yyyy-MM-dd HH:mm:ss" strings; unparsable or empty ones count as 0.
 */
object DateUtils {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    @JvmStatic
    fun parseToMillis(time: String?): Long = try {
        if (time.isNullOrEmpty()) 0L else SimpleDateFormat(PATTERN, Locale.CHINA).parse(time)?.time ?: 0L
    } catch (e: java.text.ParseException) {
        0L
    }

    @JvmStatic
    fun dataOne(time: String?): Long = parseToMillis(time)

    /** "刚刚", "n分钟前", "n小时前", "n天前" within 30 days, else the date. */
    @JvmStatic
    fun formatTimeAgo(millis: Long): String {
        val span = System.currentTimeMillis() - millis
        return when {
            span < MINUTE -> "刚刚"
            span < HOUR -> "${span / MINUTE}分钟前"
            span < DAY -> "${span / HOUR}小时前"
            span < 30 * DAY -> "${span / DAY}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
        }
    }

    @JvmStatic
    fun getRecentTimeSpanByNow(millis: Long): String = formatTimeAgo(millis)

    @JvmStatic
    fun currentYearMonth(): String = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Date())

    /** The date part of a server time ("yyyy-MM-dd"); an unparsable time is returned as it is. */
    @JvmStatic
    fun formatDate(time: String?): String {
        val millis = parseToMillis(time)
        return if (millis == 0L) time ?: "" else SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
    }

    /** Milliseconds from now until the given time, 0 when it has passed. */
    @JvmStatic
    fun getMillisUntil(time: String?): Long = (parseToMillis(time) - System.currentTimeMillis()).coerceAtLeast(0L)
}
