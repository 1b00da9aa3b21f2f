/*
 * Forwards ViewPager page-change events to three nullable lambdas, and any that are unset leave
 * their events as no-ops. onSelected only assigns selectedCallback, so a later call replaces the
 * earlier lambda.
 */
package com.brilavo.targetfun

import androidx.viewpager.widget.ViewPager

class OnPageChangeListenerObj : ViewPager.OnPageChangeListener {
    /**
     * Receives the index of the leftmost visible page, its fractional scroll offset, and that
     * offset in pixels.
     */
    var scrolledCallback: ((Int, Float, Int) -> Unit)? = null
    var selectedCallback: ((Int) -> Unit)? = null
    var stateChangedCallback: ((Int) -> Unit)? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolledCallback?.invoke(position, positionOffset, positionOffsetPixels)
    }

    fun onSelected(f:(Int)->Unit){
        selectedCallback = f
    }

    override fun onPageSelected(position: Int) {
        selectedCallback?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        stateChangedCallback?.invoke(state)
    }
}
