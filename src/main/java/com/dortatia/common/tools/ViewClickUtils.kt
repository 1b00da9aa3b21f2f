/*
 * Wraps click actions so that taps closer together than an interval are dropped. Each listener
 * keeps its own last-tap time, so calling again on a view replaces the listener and restarts its
 * timing.
 */
package com.dortatia.common.tools

import android.view.View

/**
 * Click listeners that ignore a second tap on the same view within the interval (500 ms unless given).
 */
object ViewClickUtils {
    private const val INTERVAL = 500L

    @JvmStatic
    fun setOnClickWithInterval(view: View?, interval: Long, action: (View?) -> Unit) {
        // Time of the last accepted tap, private to this listener. Starting at 0 lets the first
        // tap through.
        var last = 0L
        view?.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            // With 500 ms, taps at 1000, 1300 and 1600 ms run, are skipped, then run again,
            // because a skipped tap does not move last.
            if (now - last >= interval) {
                last = now
                action(v)
            }
        }
    }

    fun setOnClickWithInterval(view: View?, interval: Int, action: (View?) -> Unit) =
        setOnClickWithInterval(view, interval.toLong(), action)

    @JvmStatic
    fun click(view: View?, action: (View?) -> Unit) = setOnClickWithInterval(view, INTERVAL, action)
    fun onClick(view: View?, action: (View?) -> Unit) = click(view, action)
    fun setOnClick(view: View?, action: (View?) -> Unit) = click(view, action)
    fun setOnClickListener(view: View?, action: (View?) -> Unit) = click(view, action)
    fun setClickListener(view: View?, action: (View?) -> Unit) = click(view, action)
    fun setOnViewClick(view: View?, action: (View?) -> Unit) = click(view, action)
}

/**
 * The listener's view can be null, so the receiver is passed instead. Every extension below ends
 * here, with the 500 ms interval.
 */
fun View.click(action: (View) -> Unit) = ViewClickUtils.click(this) { action(it ?: this) }
fun View.onClick(action: (View) -> Unit) = click(action)
fun View.setOnClick(action: (View) -> Unit) = click(action)
fun View.clickT(action: (View) -> Unit) = click(action)
fun View.singleClick(action: (View) -> Unit) = click(action)
fun View.setClickListener(action: (View) -> Unit) = click(action)
fun View.clicks(action: (View) -> Unit) = click(action)
fun View.setOnSingleClick(action: (View) -> Unit) = click(action)
fun View.clickNoRepeat(action: (View) -> Unit) = click(action)
fun View.onViewClick(action: (View) -> Unit) = click(action)
fun View.setClickAction(action: (View) -> Unit) = click(action)
