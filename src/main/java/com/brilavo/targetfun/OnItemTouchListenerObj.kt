/*
 * Routes RecyclerView.OnItemTouchListener callbacks to optional lambdas set as properties. Only
 * the intercept callback returns a value. With no lambda set, it answers false, so the
 * RecyclerView keeps handling the gesture itself.
 */
package com.brilavo.targetfun

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class OnItemTouchListenerObj : RecyclerView.OnItemTouchListener {
    var touchEventListener: ((RecyclerView, MotionEvent) -> Unit)? = null
    var interceptListener: ((RecyclerView, MotionEvent) -> Boolean)? = null
    var disallowInterceptListener: ((Boolean) -> Unit)? = null
    /**
     * RecyclerView calls this only for a gesture that onInterceptTouchEvent claimed by returning
     * true.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        touchEventListener?.invoke(rv, e)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (interceptListener == null) {
            return false
        }
        return interceptListener!!.invoke(rv, e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        disallowInterceptListener?.invoke(disallowIntercept)
    }
}
