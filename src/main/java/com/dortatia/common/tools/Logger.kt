package com.dortatia.common.tools

import com.dortatia.common.base.BaseApplication

/**
 * Debug-only logging facade in which every public method of the companion calls printLog with a
 * level letter. printLog returns at once unless BaseApplication.debugMode is set. Otherwise it
 * tags the message with the caller's class, method and line, read from a fixed depth of the stack.
 * Because that depth is fixed, printLog must be reached through exactly one public wrapper, or the
 * tag names the wrong frame.
 */
class Logger{

    companion object LogPrinter{
        private var tag = "WK"

        @JvmField
        val instance: LogPrinter = this

        fun d(o: Any) {
            printLog("d", o)
        }

        fun log(o: Any) {
            printLog("d", o)
        }

        fun logError(o: Any) {
            printLog("e", o)
        }

        fun getTag():String{
            return tag
        }

        fun debug(o: Any) {
            printLog("d", o)
        }

        fun info(o: Any) {
            printLog("i", o)
        }

        fun warn(o: Any) {
            printLog("w", o)
        }

        fun error(o: Any) {
            printLog("e", o)
        }

        private fun printLog(level: String, o: Any) {
            // The check comes first, so release builds skip both toString and the stack walk.
            if (!BaseApplication.debugMode) return
            val msg = o.toString()
            val tag = buildTag(callerElement())
            when (level) {
                "d" -> android.util.Log.d(tag, msg)
                "i" -> android.util.Log.i(tag, msg)
                "w" -> android.util.Log.w(tag, msg)
                "e" -> android.util.Log.e(tag, msg)
            }
        }

        private fun buildTag(stack: StackTraceElement): String =
            "${getTag()}:${stack.className.substring(stack.className.indexOf(".") + 1)}.${stack.methodName}(${stack.lineNumber})"

        // stackTrace[5]: callerElement → printLog → debug/warn/... → 调用方
        private fun callerElement(): StackTraceElement = Thread.currentThread().stackTrace[5]
    }
}
