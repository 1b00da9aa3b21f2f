/*
 * Adapts DrawerLayout.DrawerListener to four optional lambdas, so callers assign only the events
 * they care about; each override forwards its arguments unchanged, and a lambda left null turns
 * that event into a no-op.
 */
package com.brilavo.targetfun

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class DrawerListenerObj : DrawerLayout.DrawerListener {
    /**
     * Receives the DrawerLayout state constants: idle, dragging or settling.
     */
    var stateChangedListener: ((Int) -> Unit)? = null
    /**
     * The offset runs from 0 when the drawer is closed to 1 when it is fully open.
     */
    var slideListener: ((View, Float) -> Unit)? = null
    var closedListener: ((View) -> Unit)? = null
    var openedListener: ((View) -> Unit)? = null

    override fun onDrawerStateChanged(newState: Int) {
        stateChangedListener?.invoke(newState)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        slideListener?.invoke(drawerView, slideOffset)
    }

    override fun onDrawerClosed(drawerView: View) {
        closedListener?.invoke(drawerView)
    }

    override fun onDrawerOpened(drawerView: View) {
        openedListener?.invoke(drawerView)
    }

}
